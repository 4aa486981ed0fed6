/*
 * Room access to download rows: insert, delete and update by entity, lookups by id or url, and a
 * split of rows by percentage.
 */
package com.lorbemex.btdownload.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.lorbemex.btdownload.db.entity.DownloadInfo;

import java.util.List;

@Dao
public interface DownloadInfoDao {

    /**
     * Returns the new row id. No conflict strategy is set, so inserting a url already stored
     * breaks the unique index and throws.
     */
    @Insert
    long addDownloadInfo(DownloadInfo downloadInfo);

    @Delete
    void deleteDownloadInfo(DownloadInfo downloadInfo);

    @Update
    void updateDownloadInfo(DownloadInfo downloadInfo);

    @Update
    void update(List<DownloadInfo> infos);

    @Query("SELECT * FROM t_bt_download_info")
    List<DownloadInfo> findAll();

    @Query("SELECT * FROM t_bt_download_info WHERE id = :id")
    DownloadInfo findById(int id);

    @Query("SELECT * FROM t_bt_download_info WHERE url = :url")
    DownloadInfo findByUrl(String url);

    /**
     * The two queries split at 100, so every row falls in exactly one list; for example, 99.9 is
     * still downloading.
     */
    @Query("SELECT * FROM t_bt_download_info WHERE percentage < 100")
    List<DownloadInfo> findDownloading();

    @Query("SELECT * FROM t_bt_download_info WHERE percentage >= 100")
    List<DownloadInfo> findDownloaded();
}
