/*
 * Room entity with one row per search keyword: name is the primary key, so a keyword can never
 * have two rows. id is an ordinary column that Room does not generate, and an index is also
 * declared on name.
 */
package com.lorbemex.btdownload.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 搜索历史，按关键字唯一
 */
@Entity(tableName = "t_bt_search_histoy_info", indices = {@Index(value = "name", name = "idx_bt_search_name")})
public class SearchHistoryInfo {

    private int id;

    @NonNull
    @PrimaryKey
    private String name = "";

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
}
