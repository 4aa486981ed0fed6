/*
 * Drives the download list, the finished list, the favourites list and TimeoutService under
 * Robolectric. Each test seeds rows through the repository, then checks the shown rows, the stored
 * rows and the engine shadow after each action. The page tests tap a row, choose an entry with
 * pick and wait with await for the adapter to change, because the pages update after database
 * work. The engine callback is set on BT before any action, so the kinds list records every kind
 * it reports, in order.
 */
package com.lorbemex.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.host.ShadowBT;
import com.lorbemex.btdownload.notice.service.TimeoutService;
import com.lorbemex.btdownload.ui.activities.DownloadHistoryActivity;
import com.lorbemex.btdownload.ui.activities.MainActivity;
import com.lorbemex.btdownload.ui.activities.MovieDetailsActivity;
import com.lorbemex.btdownload.ui.viewmodel.DownloadViewModel;

import org.bt.BT;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class DownloadPagesTest extends AppTestBase {

    private static final String LINK = "magnet:?xt=urn:btih:1111111111111111111111111111111111111111&dn=a.mkv";

    /**
     * Saves a row named a.mkv through onDb and returns that same object.
     */
    private DownloadInfo store(String url, float percentage, int type) throws Exception {
        DownloadInfo info = new DownloadInfo();
        info.setName("a.mkv");
        info.setUrl(url);
        info.setPercentage(percentage);
        info.setType(type);
        onDb(() -> repository.addDownloadInfo(info));
        return info;
    }

    /**
     * Dereferences the lookup result, so a row with this link must exist.
     */
    private int type(String url) throws Exception {
        return onDb(() -> repository.findDownloadInfoByUrl(url)).getType();
    }

    /**
     * The page adapters hold plain strings, so this gives a row's shown text, such as "a.mkv
     * 30.0%  已暂停".
     */
    private static String row(ListView list, int position) {
        return (String) list.getAdapter().getItem(position);
    }

    @Test
    public void downloadsPagePausesResumesAndDeletes() throws Exception {
        store(LINK, 30, 5);
        BT.xiazaiCili(LINK, LINK);
        List<Integer> kinds = new ArrayList<>();
        BT.shezhiXiazaiHuidiao((id, kind, errorLog) -> kinds.add(kind));

        Activity main = launch(MainActivity.class);
        click(main, R.id.tv_setting);
        click(main, R.id.rl_download_record);
        Activity downloads = openStarted();
        ListView list = downloads.findViewById(R.id.list_view);
        // Waiting for the adapter keeps the reads below from running before the page has filled
        // its list.
        await(() -> list.getAdapter() != null);
        assertEquals("a.mkv  30.0%  已暂停", row(list, 0));

        // Choice 0 toggles the row. The first round resumes it: the text ends 下载中 and the type
        // stays 5. The second round pauses it: the text ends 已暂停, the type becomes 4 and
        // ShadowBT.paused is true.
        list.performItemClick(null, 0, 0);
        pick(0);
        await(() -> row(list, 0).endsWith("下载中"));
        assertEquals(5, type(LINK));
        list.performItemClick(null, 0, 0);
        pick(0);
        await(() -> row(list, 0).endsWith("已暂停"));
        assertEquals(4, type(LINK));
        assertTrue(ShadowBT.paused.get(LINK));

        // Choice 2 deletes the row from the list, the repository and the engine. Across the
        // resume, pause and delete, the callback reported kinds 3, 2 and 5 in that order.
        list.performItemClick(null, 0, 0);
        pick(2);
        await(() -> list.getAdapter().getCount() == 0);
        assertNull(onDb(() -> repository.findDownloadInfoByUrl(LINK)));
        assertFalse(ShadowBT.links.containsKey(LINK));
        assertEquals("[3, 2, 5]", kinds.toString());

        click(downloads, R.id.btn_action);
        assertTrue(openStarted() instanceof DownloadHistoryActivity);
    }

    @Test
    public void finishedPageListsAndDeletesFinishedRowsWithTheirFiles() throws Exception {
        // Only the 100 percent row counts as finished: the page lists one of the two rows, and the
        // 99 percent row survives the delete.
        store(LINK, 100, 5);
        store("magnet:?xt=urn:btih:2222222222222222222222222222222222222222", 99, 5);
        BT.xiazaiCili(LINK, LINK);
        List<Integer> kinds = new ArrayList<>();
        BT.shezhiXiazaiHuidiao((id, kind, errorLog) -> kinds.add(kind));
        Activity finished = launch(DownloadHistoryActivity.class);
        ListView list = finished.findViewById(R.id.list_view);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // Choice 1 deletes the finished row and its engine entry, and the callback reports a
        // single kind, 5.
        pick(1);
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals(1, (int) onDb(() -> repository.findAllDownloadInfos().size()));
        assertFalse(ShadowBT.links.containsKey(LINK));
        assertEquals("[5]", kinds.toString());
    }

    @Test
    public void updateBranchesOfDownloadViewModel() throws Exception {
        store(LINK, 30, 5);
        // The view model is built outside any activity and reports through updateDownloadLiveData,
        // so each step waits for a posted value.
        DownloadViewModel viewModel = new DownloadViewModel();
        // Type 6 resumes but stores 0.
        viewModel.updateDownloadInfo(LINK, 6, "a.mkv");
        await(() -> viewModel.updateDownloadLiveData.getValue() != null);
        assertEquals(0, type(LINK));
        // An unknown type or link changes nothing; updateDownloading posts after both have run.
        viewModel.updateDownloadLiveData.setValue(null);
        viewModel.updateDownloadInfo(LINK, 7, "a.mkv");
        viewModel.updateDownloadInfo("magnet:?xt=urn:btih:unknown", 4, "b.mkv");
        viewModel.updateDownloading();
        await(() -> viewModel.updateDownloadLiveData.getValue() != null);
        assertEquals(0, type(LINK));
        assertEquals(1, (int) onDb(() -> repository.findAllDownloadInfos().size()));
    }

    @Test
    public void favouritesPageOpensDeletesOneAndAll() throws Exception {
        // All three favourites share one detail page, so opening any of them loads the same film;
        // only their names differ.
        for (String name : new String[]{"雪山救援", "星河远航", "长安夜行"}) {
            FavoriteInfo info = new FavoriteInfo();
            info.setName(name);
            info.setImageUrl("//img.gaoqingw.com/poster/1002.jpg");
            info.setDetailUrl("http://www.gaoqingw.com/movie/1002.html");
            onDb(() -> repository.addFavoriteInfo(info));
        }
        Activity main = launch(MainActivity.class);
        click(main, R.id.tv_setting);
        click(main, R.id.rl_favorite);
        Activity favorites = openStarted();
        ListView list = favorites.findViewById(R.id.list_view);
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        pick(0);
        Activity details = openStarted();
        assertTrue(details instanceof MovieDetailsActivity);
        TextView title = details.findViewById(R.id.tv_title);
        await(() -> title.getText().length() > 0);
        // The title comes from the fetched detail page, not from the stored favourite name.
        assertEquals("2020年 动作 《雪山救援》", title.getText().toString());

        list.performItemClick(null, 0, 0);
        // Choice 1 removes only the tapped first row, and the action button then clears the other
        // two.
        pick(1);
        await(() -> list.getAdapter().getCount() == 2);
        assertFalse(row(list, 0).startsWith("雪山救援"));
        click(favorites, R.id.btn_action);
        await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void timeoutServiceStopsAfterItsTimeUnlessStartedAgain() {
        Intent intent = new Intent(app, TimeoutService.class).putExtra("url", LINK);
        ServiceController<TimeoutService> controller = Robolectric.buildService(TimeoutService.class, intent).create().startCommand(0, 1);
        // Let T be TIMEOUT_MILLIS. The restart comes at T - 1000, and the next wait ends 1000
        // short of T after the restart, so the service is still running. One more second reaches T
        // after the restart and the service stops itself. A second start therefore restarts the
        // countdown rather than adding to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeoutService.TIMEOUT_MILLIS - 1000));
        controller.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeoutService.TIMEOUT_MILLIS - 1000));
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
