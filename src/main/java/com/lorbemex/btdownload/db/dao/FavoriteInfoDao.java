/*
 * Room access to favorites: insert-or-replace, delete one, list all, and clear the table.
 */
package com.lorbemex.btdownload.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorbemex.btdownload.db.entity.FavoriteInfo;

import java.util.List;

@Dao
public interface FavoriteInfoDao {

    // 同名收藏替换旧的
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addFavoriteInfo(FavoriteInfo favoriteInfo);

    /**
     * Matches on the primary key, name, so the entity's id plays no part in which row is deleted.
     */
    @Delete
    void deleteFavoriteInfo(FavoriteInfo favoriteInfo);

    @Query("SELECT * FROM t_bt_favorite_info")
    List<FavoriteInfo> findAll();

    @Query("DELETE FROM t_bt_favorite_info")
    void deleteAll();
}
