/*
 * Room access to search history: add a keyword with replace, read all in insertion order, or clear
 * the table.
 */
package com.lorbemex.btdownload.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorbemex.btdownload.db.entity.SearchHistoryInfo;

import java.util.List;

@Dao
public interface SearchHistoryInfoDao {

    // 同一关键字替换旧的，成为最新的一条
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addSearchHistoryInfo(SearchHistoryInfo searchHistoryInfo);

    // 按写入顺序，最早的在前
    @Query("SELECT * FROM t_bt_search_histoy_info ORDER BY rowid")
    List<SearchHistoryInfo> findAll();

    /**
     * Clears every row, so findAll returns an empty list afterwards.
     */
    @Query("DELETE FROM t_bt_search_histoy_info")
    void deleteAll();
}
