/*
 * Room database over the download, favorite and search-history tables at schema version 2, kept as
 * one shared instance. getInstance lazily builds it on btapp.db using double-checked locking.
 * resetName closes the current instance and swaps in one backed by another file. Both builders
 * register the 1-to-2 migration and fall back to recreating the tables when no migration path
 * fits. AppDatabase_Impl supplies the DAO getters.
 */
package com.lorbemex.btdownload.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorbemex.btdownload.BasicApp;
import com.lorbemex.btdownload.db.dao.DownloadInfoDao;
import com.lorbemex.btdownload.db.dao.FavoriteInfoDao;
import com.lorbemex.btdownload.db.dao.SearchHistoryInfoDao;
import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.db.entity.SearchHistoryInfo;

@Database(entities = {DownloadInfo.class,FavoriteInfo.class,SearchHistoryInfo.class},version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Declared volatile so that the unlocked null check sees a fully built instance.
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "btapp.db").addMigrations(v1tov2).fallbackToDestructiveMigration().build();
                }
            }
        }
        return INSTANCE;
    }

    // Takes the same class lock as getInstance. For example, a filename of user1 selects the file
    // user1.db.
    public void resetName(BasicApp basicApp, String filename) {
        synchronized (AppDatabase.class) {
            if (INSTANCE != null) {
                INSTANCE.close();
                INSTANCE = null;
            }
            INSTANCE = Room.databaseBuilder(basicApp.getApplicationContext(),
                    AppDatabase.class, filename+".db").addMigrations(v1tov2).fallbackToDestructiveMigration().build();
        }
    }
    public abstract DownloadInfoDao downloadInfoDao();

    public abstract FavoriteInfoDao favoriteInfoDao();

    private static Migration v1tov2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    public abstract SearchHistoryInfoDao searchHistoryInfoDao();
}
