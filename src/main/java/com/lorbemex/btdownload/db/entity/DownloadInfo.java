/*
 * Room entity for one download: each field is a column of t_bt_download_info, read and written
 * through its getter and setter. id is assigned on insert, url is unique, and name and percentage
 * are indexed for the DAO's lookups and the unfinished/finished split.
 */
package com.lorbemex.btdownload.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 下载记录。type: 4 暂停，5 下载中；percentage 到 100 为下载完成。
 */
@Entity(tableName = "t_bt_download_info", indices = {@Index(value = "name", name = "idx_bt_name"),
        @Index(value = "url", name = "idx_bt_url", unique = true),
        @Index(value = "percentage", name = "idx_bt_percentage")})
public class DownloadInfo {

    // Left at 0, Room treats the key as unset, so SQLite picks the next id, which addDownloadInfo
    // returns. Set it before an update or delete, because those match by id.
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String name;

    private int type;

    private String path;

    // Unique through idx_bt_url, so findByUrl yields at most one row and a second insert with the
    // same url fails.
    @ColumnInfo(index = true)
    private String url;

    // The DAO compares this against exactly 100, so a download stuck at 99.9 stays in
    // findDownloading.
    private float percentage;

    private String speed;

    private String totalSize;

    private String downloadSize;

    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(String downloadSize) {
        this.downloadSize = downloadSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
