/*
 * Room entity for one favorite, stored in t_bt_favorite_info and keyed by its name.
 */
package com.lorbemex.btdownload.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 收藏，按名称唯一
 */
@Entity(tableName = "t_bt_favorite_info", indices = {@Index(value = "name", name = "idx_favorite_name")})
public class FavoriteInfo {

    private int id;

    // As the primary key, name decides both the REPLACE in addFavoriteInfo and the match in
    // deleteFavoriteInfo. The non-null default satisfies @NonNull before setName is called.
    @NonNull
    @PrimaryKey
    private String name = "";

    private String time;

    // The table column is spelled iamgeUrl, and hand-written queries must use that name.
    @ColumnInfo(name = "iamgeUrl")
    private String imageUrl;

    private String detailUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
