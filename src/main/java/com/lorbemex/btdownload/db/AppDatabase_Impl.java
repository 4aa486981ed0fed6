/*
 * Concrete AppDatabase that Room builds. createOpenHelper wires up a RoomOpenHelper whose delegate
 * creates, drops and checks the three tables, and createInvalidationTracker registers those tables
 * for change tracking. clearAllTables empties them, and each DAO getter lazily creates one DAO
 * bound to this database. On open, RoomOpenHelper compares the version and identity hash stored in
 * room_master_table with version 2 and the expected hash. From that it decides whether to create
 * the tables, migrate and validate them, or drop and recreate them.
 */
package com.lorbemex.btdownload.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorbemex.btdownload.db.dao.DownloadInfoDao;
import com.lorbemex.btdownload.db.dao.DownloadInfoDao_Impl;
import com.lorbemex.btdownload.db.dao.FavoriteInfoDao;
import com.lorbemex.btdownload.db.dao.FavoriteInfoDao_Impl;
import com.lorbemex.btdownload.db.dao.SearchHistoryInfoDao;
import com.lorbemex.btdownload.db.dao.SearchHistoryInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Declared volatile so the unlocked fast path in downloadInfoDao never sees a half-built DAO;
   * the other two DAO fields follow the same rule.
   */
  private volatile DownloadInfoDao _downloadInfoDao;

  private volatile FavoriteInfoDao _favoriteInfoDao;

  private volatile SearchHistoryInfoDao _searchHistoryInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. When the file holds an older version, RoomOpenHelper runs the
    // registered migrations and then validateMigration, while a fresh file goes through
    // createAllTables and onCreate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The url column carries both the unique idx_bt_url and a plain index. A second row with
        // an existing url therefore breaks the unique constraint, while any number of rows with a
        // null url are allowed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_bt_download_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `path` TEXT, `url` TEXT, `percentage` REAL NOT NULL, `speed` TEXT, `totalSize` TEXT, `downloadSize` TEXT, `imageUrl` TEXT)");
        // These statements lack IF NOT EXISTS and still succeed, because createAllTables runs only
        // on a new file or after dropAllTables, which drops the indexes along with their tables.
        _db.execSQL("CREATE  INDEX `idx_bt_name` ON `t_bt_download_info` (`name`)");
        _db.execSQL("CREATE UNIQUE INDEX `idx_bt_url` ON `t_bt_download_info` (`url`)");
        _db.execSQL("CREATE  INDEX `idx_bt_percentage` ON `t_bt_download_info` (`percentage`)");
        _db.execSQL("CREATE  INDEX `index_t_bt_download_info_url` ON `t_bt_download_info` (`url`)");
        // Favorites are keyed by name, so id need not be unique and two favorites with the same
        // name collide. The column iamgeUrl must keep that exact spelling, because
        // validateMigration checks it by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_bt_favorite_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `time` TEXT, `iamgeUrl` TEXT, `detailUrl` TEXT, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE  INDEX `idx_favorite_name` ON `t_bt_favorite_info` (`name`)");
        // Search history is also keyed by name, so each search term occurs at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_bt_search_histoy_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE  INDEX `idx_bt_search_name` ON `t_bt_search_histoy_info` (`name`)");
        // room_master_table holds a single row, id 42. RoomOpenHelper reads the identity hash in
        // that row on each later open to detect a schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5fb31dd287383acf9ade6e72fcb24bc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by the destructive fallback before createAllTables. room_master_table is left in
        // place, and its row is overwritten by the INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `t_bt_download_info`");
        _db.execSQL("DROP TABLE IF EXISTS `t_bt_favorite_info`");
        _db.execSQL("DROP TABLE IF EXISTS `t_bt_search_histoy_info`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added through the builder. It is null when none were added,
        // as in both AppDatabase builders.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database, then lets the invalidation tracker prepare its change
        // tracking on this connection before any callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the schema each entity expects and compares it with TableInfo.read of the real
        // table. Column arguments are name, type, not-null and primary-key position: id is
        // INTEGER, not null and the first key column (true, 1), while name is nullable TEXT
        // outside the key (false, 0). Any difference in columns, foreign keys or indices throws,
        // so a migration that leaves a table in a different shape stops the open.
        final HashMap<String, TableInfo.Column> _columnsTDownloadInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsTDownloadInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTDownloadInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTDownloadInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTDownloadInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsTDownloadInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsTDownloadInfo.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0));
        _columnsTDownloadInfo.put("speed", new TableInfo.Column("speed", "TEXT", false, 0));
        _columnsTDownloadInfo.put("totalSize", new TableInfo.Column("totalSize", "TEXT", false, 0));
        _columnsTDownloadInfo.put("downloadSize", new TableInfo.Column("downloadSize", "TEXT", false, 0));
        _columnsTDownloadInfo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTDownloadInfo = new HashSet<TableInfo.Index>(4);
        _indicesTDownloadInfo.add(new TableInfo.Index("idx_bt_name", false, Arrays.asList("name")));
        _indicesTDownloadInfo.add(new TableInfo.Index("idx_bt_url", true, Arrays.asList("url")));
        _indicesTDownloadInfo.add(new TableInfo.Index("idx_bt_percentage", false, Arrays.asList("percentage")));
        _indicesTDownloadInfo.add(new TableInfo.Index("index_t_bt_download_info_url", false, Arrays.asList("url")));
        final TableInfo _infoTDownloadInfo = new TableInfo("t_bt_download_info", _columnsTDownloadInfo, _foreignKeysTDownloadInfo, _indicesTDownloadInfo);
        final TableInfo _existingTDownloadInfo = TableInfo.read(_db, "t_bt_download_info");
        if (! _infoTDownloadInfo.equals(_existingTDownloadInfo)) {
          throw new IllegalStateException("Migration didn't properly handle t_bt_download_info(com.lorbemex.btdownload.db.entity.DownloadInfo).\n"
                  + " Expected:\n" + _infoTDownloadInfo + "\n"
                  + " Found:\n" + _existingTDownloadInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTFavoriteInfo = new HashMap<String, TableInfo.Column>(5);
        // Here name, not id, is primary-key column 1, matching the table's PRIMARY KEY(name).
        _columnsTFavoriteInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsTFavoriteInfo.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsTFavoriteInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsTFavoriteInfo.put("iamgeUrl", new TableInfo.Column("iamgeUrl", "TEXT", false, 0));
        _columnsTFavoriteInfo.put("detailUrl", new TableInfo.Column("detailUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTFavoriteInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTFavoriteInfo = new HashSet<TableInfo.Index>(1);
        _indicesTFavoriteInfo.add(new TableInfo.Index("idx_favorite_name", false, Arrays.asList("name")));
        final TableInfo _infoTFavoriteInfo = new TableInfo("t_bt_favorite_info", _columnsTFavoriteInfo, _foreignKeysTFavoriteInfo, _indicesTFavoriteInfo);
        final TableInfo _existingTFavoriteInfo = TableInfo.read(_db, "t_bt_favorite_info");
        if (! _infoTFavoriteInfo.equals(_existingTFavoriteInfo)) {
          throw new IllegalStateException("Migration didn't properly handle t_bt_favorite_info(com.lorbemex.btdownload.db.entity.FavoriteInfo).\n"
                  + " Expected:\n" + _infoTFavoriteInfo + "\n"
                  + " Found:\n" + _existingTFavoriteInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTSearchHistoyInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsTSearchHistoyInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsTSearchHistoyInfo.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTSearchHistoyInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTSearchHistoyInfo = new HashSet<TableInfo.Index>(1);
        _indicesTSearchHistoyInfo.add(new TableInfo.Index("idx_bt_search_name", false, Arrays.asList("name")));
        final TableInfo _infoTSearchHistoyInfo = new TableInfo("t_bt_search_histoy_info", _columnsTSearchHistoyInfo, _foreignKeysTSearchHistoyInfo, _indicesTSearchHistoyInfo);
        final TableInfo _existingTSearchHistoyInfo = TableInfo.read(_db, "t_bt_search_histoy_info");
        if (! _infoTSearchHistoyInfo.equals(_existingTSearchHistoyInfo)) {
          throw new IllegalStateException("Migration didn't properly handle t_bt_search_histoy_info(com.lorbemex.btdownload.db.entity.SearchHistoryInfo).\n"
                  + " Expected:\n" + _infoTSearchHistoyInfo + "\n"
                  + " Found:\n" + _existingTSearchHistoyInfo);
        }
      }
    }, "b5fb31dd287383acf9ade6e72fcb24bc", "ce6da6718d007a9bb4cc8d157d613090");
    // configuration.name is the file name from the builder: either btapp.db or the one set through
    // resetName.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is only created here; the file is opened on the first getWritableDatabase or
    // getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the three named tables are tracked, and
    // observers of any of them are notified after writes commit.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_bt_download_info","t_bt_favorite_info","t_bt_search_histoy_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so a failure leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_bt_download_info`");
      _db.execSQL("DELETE FROM `t_bt_favorite_info`");
      _db.execSQL("DELETE FROM `t_bt_search_histoy_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction. The checkpoint copies the write-ahead log into the main file,
      // and VACUUM then shrinks the file. VACUUM runs only when no outer transaction is open,
      // because SQLite refuses to run it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadInfoDao downloadInfoDao() {
    // Fast path without locking once the DAO exists.
    if (_downloadInfoDao != null) {
      return _downloadInfoDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check still
        // create a single DAO; the other two getters use the same pattern.
        if(_downloadInfoDao == null) {
          _downloadInfoDao = new DownloadInfoDao_Impl(this);
        }
        return _downloadInfoDao;
      }
    }
  }

  @Override
  public FavoriteInfoDao favoriteInfoDao() {
    if (_favoriteInfoDao != null) {
      return _favoriteInfoDao;
    } else {
      synchronized(this) {
        if(_favoriteInfoDao == null) {
          _favoriteInfoDao = new FavoriteInfoDao_Impl(this);
        }
        return _favoriteInfoDao;
      }
    }
  }

  @Override
  public SearchHistoryInfoDao searchHistoryInfoDao() {
    if (_searchHistoryInfoDao != null) {
      return _searchHistoryInfoDao;
    } else {
      synchronized(this) {
        if(_searchHistoryInfoDao == null) {
          _searchHistoryInfoDao = new SearchHistoryInfoDao_Impl(this);
        }
        return _searchHistoryInfoDao;
      }
    }
  }
}
