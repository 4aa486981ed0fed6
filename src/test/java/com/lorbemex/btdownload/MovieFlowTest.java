/*
 * Walks the film screens end to end against the site: opening a film from the home grid, tapping a
 * download link, saving a favourite, a detail page that fails, and searching with and without the
 * paid search feature. openDetailsFromHome and searchFromHome are the entry routes for all tests
 * except missingDetailTellsItFailed, which goes through Navigations directly. Results are read
 * from views, toasts, the repository, ShadowBT and the intents Robolectric recorded.
 */
package com.lorbemex.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dzh.xbqcore.constants.FeatureEnum;
import com.dzh.xbqcore.ui.PayActivity;
import com.dzh.xbqcore.utils.CacheUtils;
import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.db.entity.SearchHistoryInfo;
import com.lorbemex.btdownload.host.ShadowBT;
import com.lorbemex.btdownload.notice.service.TimeoutService;
import com.lorbemex.btdownload.ui.activities.MainActivity;
import com.lorbemex.btdownload.ui.activities.MovieDetailsActivity;
import com.lorbemex.btdownload.ui.activities.SearchResultActivity;
import com.lorbemex.btmovieiter.Movie;
import com.lorbemex.btdownload.utils.Navigations;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

// Tall enough for the whole home grid.
@Config(qualifiers = "h1000dp")
public class MovieFlowTest extends AppTestBase {

    /**
     * This is the link the 星河远航 detail page lists first; tapping row 0 must store this exact
     * string and hand it to the engine.
     */
    private static final String LINK = "magnet:?xt=urn:btih:81b126d8217176afdf11a6c99bd7d4cd7e05aea3"
            + "&dn=%E6%98%9F%E6%B2%B3%E8%BF%9C%E8%88%AA.1080p.mkv&xl=2147484648";

    /**
     * The details page of the home grid's item that shows title.
     */
    private Activity openDetailsFromHome(String title) throws Exception {
        Activity main = launch(MainActivity.class);
        // getChildCount counts only the item views laid out on screen, which is why the class asks
        // for a tall screen: a title outside the laid-out rows would never be clicked.
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        await(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_name);
            // Every laid-out item showing the title is clicked, not just the first.
            if (name.getText().toString().equals(title)) {
                grid.getChildAt(i).performClick();
            }
        }
        Activity details = openStarted();
        TextView views = details.findViewById(R.id.tv_views);
        // Waiting for the view count to appear holds the caller back until the fetched details are
        // on screen.
        await(() -> views.getText().length() > 0);
        return details;
    }

    @Test
    public void gridItemOpensDetailsFromSite() throws Exception {
        Activity details = openDetailsFromHome("星河远航");
        assertTrue(details instanceof MovieDetailsActivity);
        // The title is the page heading as served, with the year and bracket tags kept, while the
        // view count gets the "浏览次数: " prefix.
        assertEquals("2019 星河远航 [国语中字][1080P]", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("浏览次数: 107", ((TextView) details.findViewById(R.id.tv_views)).getText().toString());
        // The poster paragraph and the closing note are left out; the link paragraphs stay.
        assertEquals("◎片名　星河远航\n◎类别　科幻电影\n◎简介　星河远航的故事。\n星河远航.1080p.mkv\n星河远航.720p.mkv",
                ((TextView) details.findViewById(R.id.tv_intro)).getText().toString());
        // There is one list row for each link the page offers, and this film has two.
        assertEquals(2, ((ListView) details.findViewById(R.id.lv_downloads)).getAdapter().getCount());
    }

    @Test
    public void tappedLinkIsDownloadedOnce() throws Exception {
        Activity details = openDetailsFromHome("星河远航");
        ListView links = details.findViewById(R.id.lv_downloads);
        // The first tap stores a row with type 5, named after the link text. It also hands the
        // link to the engine and starts TimeoutService with the link in its url extra.
        links.performItemClick(null, 0, 0);
        await(() -> "已加入下载列表".equals(ShadowToast.getTextOfLatestToast()));
        DownloadInfo info = onDb(() -> repository.findDownloadInfoByUrl(LINK));
        assertEquals(5, info.getType());
        assertEquals("星河远航.1080p.mkv", info.getName());
        assertEquals(LINK, ShadowBT.links.get(LINK));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TimeoutService.class.getName(), service.getComponent().getClassName());
        assertEquals(LINK, service.getStringExtra("url"));

        // A second tap on the same link is turned away with a toast and adds no row.
        links.performItemClick(null, 0, 0);
        await(() -> "下载列表中已有该链接".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, (int) onDb(() -> repository.findAllDownloadInfos().size()));
    }

    @Test
    public void favouriteButtonStoresMovie() throws Exception {
        Activity details = openDetailsFromHome("雪山救援");
        // The stored favourite takes its name, detail URL and absolute image URL from the film
        // shown on this page.
        click(details, R.id.btn_favorite);
        await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        List<FavoriteInfo> favorites = onDb(() -> repository.findAllFavoriteInfos());
        assertEquals(1, favorites.size());
        assertEquals("雪山救援", favorites.get(0).getName());
        assertEquals("http://www.gaoqingw.com/movie/1002.html", favorites.get(0).getDetailUrl());
        assertEquals("http://www.gaoqingw.com/wp-content/uploads/1002.jpg", favorites.get(0).getImageUrl());
    }

    @Test
    public void detailsWithLinkOutsideParagraphStillListsIt() throws Exception {
        // This film's link sits outside any paragraph, yet the page still lists it as its one row,
        // named by the link text.
        Activity details = openDetailsFromHome("长安夜行");
        ListView links = details.findViewById(R.id.lv_downloads);
        assertEquals(1, links.getAdapter().getCount());
        assertEquals("长安夜行.1080p.mkv", links.getAdapter().getItem(0));
    }

    @Test
    public void missingDetailTellsItFailed() throws Exception {
        // A hand-built Movie whose detail page cannot be read, so the details screen shows a
        // failure toast instead of content.
        Movie movie = new Movie();
        movie.setName("不存在");
        movie.setImageUrl("//img.gaoqingw.com/poster/0.jpg");
        movie.setDetailUrl("http://www.gaoqingw.com/movie/1.html");
        Navigations.goActMovieDetails(movie);
        openStarted();
        await(() -> "获取电影详情失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void searchFromHome(String keyword) throws Exception {
        Activity main = launch(MainActivity.class);
        click(main, R.id.fab_search);
        // The search box is the latest AlertDialog: the keyword goes into its editText, and its
        // positive button submits it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(keyword);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button click posted, so the checks after this
        // see its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidSearchOpensPayScreen() throws Exception {
        // Without BTSEARCH enabled in CacheUtils, the search opens the pay screen and saves no
        // history row.
        searchFromHome("星");
        assertTrue(openStarted() instanceof PayActivity);
        assertEquals(0, (int) onDb(() -> repository.findSearchHistoryInfos().size()));
    }

    @Test
    public void paidSearchKeepsHistoryAndShowsMatches() throws Exception {
        // With BTSEARCH enabled the search runs. The result grid holds the one match, 星河远航, and
        // the keyword heads the history list.
        CacheUtils.setCanUse(FeatureEnum.BTSEARCH, true);
        searchFromHome("星");
        Activity result = openStarted();
        assertTrue(result instanceof SearchResultActivity);
        RecyclerView grid = result.findViewById(R.id.recyclerView);
        await(() -> grid.getChildCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("星河远航", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        List<SearchHistoryInfo> history = onDb(() -> repository.findSearchHistoryInfos());
        assertEquals("星", history.get(0).getName());

        grid.getChildAt(0).performClick();
        assertTrue(openStarted() instanceof MovieDetailsActivity);
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        CacheUtils.setCanUse(FeatureEnum.BTSEARCH, true);
        // An empty keyword is refused with a toast before any screen starts.
        searchFromHome("");
        assertEquals("搜索关键字不为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
