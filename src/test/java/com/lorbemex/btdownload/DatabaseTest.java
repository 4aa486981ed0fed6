/*
 * Tests DataRepository, MainViewModel and AppDatabase migrations against the database that
 * AppTestBase clears. Repository checks run inside onDb because Room refuses main-thread queries.
 * The view model test calls from the test thread and waits with await for its LiveData. The
 * migration test writes raw version 1 SQLite files, opens them through getInstance and resetName,
 * and reads back the stored search key.
 */
package com.lorbemex.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.lorbemex.btdownload.db.AppDatabase;
import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.db.entity.SearchHistoryInfo;
import com.lorbemex.btdownload.ui.viewmodel.MainViewModel;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseTest extends AppTestBase {

    /**
     * Uses the link as the name too; only url and percentage matter to the checks.
     */
    private static DownloadInfo download(String url, float percentage) {
        DownloadInfo info = new DownloadInfo();
        info.setName(url);
        info.setUrl(url);
        info.setPercentage(percentage);
        return info;
    }

    @Test
    public void downloadsAreFoundByLinkAndSplitByPercentage() throws Exception {
        onDb(() -> {
            repository.addDownloadInfo(download("magnet:?a", 0));
            repository.addDownloadInfo(download("magnet:?b", 99.9f));
            repository.addDownloadInfo(download("magnet:?c", 100));
            DownloadInfo found = repository.findDownloadInfoByUrl("magnet:?b");
            // Delta 0: the float makes an exact round trip through the REAL column.
            assertEquals(99.9f, found.getPercentage(), 0);
            assertEquals("magnet:?b", repository.findDownloadInfoById(found.getId()).getUrl());
            // An unknown link gives null rather than an exception.
            assertNull(repository.findDownloadInfoByUrl("magnet:?d"));
            // 0 and 99.9 count as downloading and only 100 as downloaded, so the result is 2
            // downloading and the link at 100 as the one finished row.
            assertEquals(2, repository.findDownloading().size());
            assertEquals("magnet:?c", repository.findDownloaded().get(0).getUrl());

            found.setPercentage(100);
            repository.updateDownloadInfos(Collections.singletonList(found));
            // Raising b to 100 moves it to the finished side, giving 2 finished rows.
            assertEquals(2, repository.findDownloaded().size());
            return null;
        });
    }

    @Test
    public void favouritesReplaceByNameAndDeleteAll() throws Exception {
        onDb(() -> {
            // Same name saved twice with different times; the second save replaces the first,
            // leaving one row with the later time.
            for (String time : new String[]{"2020-01-01", "2021-01-01"}) {
                FavoriteInfo info = new FavoriteInfo();
                info.setName("星河远航");
                info.setTime(time);
                repository.addFavoriteInfo(info);
            }
            List<FavoriteInfo> favorites = repository.findAllFavoriteInfos();
            assertEquals(1, favorites.size());
            assertEquals("2021-01-01", favorites.get(0).getTime());
            repository.deleteAllFavoriteInfos();
            assertTrue(repository.findAllFavoriteInfos().isEmpty());
            return null;
        });
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeats() throws Exception {
        // Built directly, so no activity or provider is needed.
        MainViewModel viewModel = new MainViewModel();
        // Keys 星, 雪, 星: the repeat adds no row and moves 星 back to the front, so the newest-first
        // list reads [星, 雪].
        for (String key : new String[]{"星", "雪", "星"}) {
            viewModel.addSearchHistory(key);
        }
        viewModel.findAllSearchHistory();
        // await pumps the main looper until the posted list reaches the LiveData.
        await(() -> viewModel.findHistorylistLiveData.getValue() != null);
        List<String> keys = new ArrayList<>();
        for (SearchHistoryInfo info : viewModel.findHistorylistLiveData.getValue()) {
            keys.add(info.getName());
        }
        assertEquals("[星, 雪]", keys.toString());

        viewModel.deleteAllSearchHistory();
        // A non-null value marks the delete as done; the table is then read directly on a worker
        // thread.
        await(() -> viewModel.deleteHistorylistLiveData.getValue() != null);
        assertTrue(onDb(() -> repository.findSearchHistoryInfos()).isEmpty());
    }

    /**
     * A version 1 file with today's tables and one search key, in place of any file of that name.
     */
    private void versionOneFile(String file, String key) {
        // Removes any earlier file of this name so the schema below starts fresh.
        app.deleteDatabase(file);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(file), null);
        // These tables must match what the current version expects once migrations run, because
        // Room checks the schema after migrating.
        old.execSQL("CREATE TABLE `t_bt_search_histoy_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        old.execSQL("CREATE INDEX `idx_bt_search_name` ON `t_bt_search_histoy_info` (`name`)");
        old.execSQL("CREATE TABLE `t_bt_favorite_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `time` TEXT, `iamgeUrl` TEXT, `detailUrl` TEXT, PRIMARY KEY(`name`))");
        old.execSQL("CREATE INDEX `idx_favorite_name` ON `t_bt_favorite_info` (`name`)");
        old.execSQL("CREATE TABLE `t_bt_download_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `path` TEXT, `url` TEXT, `percentage` REAL NOT NULL, `speed` TEXT, `totalSize` TEXT, `downloadSize` TEXT, `imageUrl` TEXT)");
        old.execSQL("CREATE INDEX `idx_bt_name` ON `t_bt_download_info` (`name`)");
        old.execSQL("CREATE UNIQUE INDEX `idx_bt_url` ON `t_bt_download_info` (`url`)");
        old.execSQL("CREATE INDEX `idx_bt_percentage` ON `t_bt_download_info` (`percentage`)");
        old.execSQL("CREATE INDEX `index_t_bt_download_info_url` ON `t_bt_download_info` (`url`)");
        // Stored with id 0; the test reads it back only by name.
        old.execSQL("INSERT INTO t_bt_search_histoy_info VALUES (0, ?)", new Object[]{key});
        // The version number in the file header is what makes Room run its migrations on open.
        old.setVersion(1);
        old.close();
    }

    @Test
    public void versionOneFilesMigrateWhetherOpenedFirstOrByResetName() throws Exception {
        versionOneFile("btapp.db", "旧关键字");
        // Clears the cached singleton so getInstance opens btapp.db again instead of returning an
        // instance that is already open.
        ReflectionHelpers.setStaticField(AppDatabase.class, "INSTANCE", null);
        AppDatabase database = AppDatabase.getInstance(app);
        // The first open of the version 1 btapp.db must migrate it and keep its row.
        assertEquals("旧关键字", onDb(() -> database.searchHistoryInfoDao().findAll()).get(0).getName());

        versionOneFile("user1.db", "用户关键字");
        // The test pairs the name user1 with the file user1.db written just above. After
        // resetName, getInstance must return a database on that file, migrated in the same way.
        database.resetName(app, "user1");
        AppDatabase renamed = AppDatabase.getInstance(app);
        assertEquals("用户关键字", onDb(() -> renamed.searchHistoryInfoDao().findAll()).get(0).getName());
    }
}
