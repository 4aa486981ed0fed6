/*
 * Starts the app the way the launcher would and checks the three bottom tabs, engine start-up, the
 * home grid and the pages the settings and mine tabs open. startFromLauncher resolves the
 * package's launch intent, checks that it names MainActivity and builds that activity with it, so
 * the manifest's launcher entry is tested too. shownTab reads which fragment fills fl_container.
 */
package com.lorbemex.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dzh.xbqcore.ui.WebActivity;
import com.lorbemex.btdownload.host.ShadowBT;
import com.lorbemex.btdownload.ui.activities.DownloadActivity;
import com.lorbemex.btdownload.ui.activities.FaqActivity;
import com.lorbemex.btdownload.ui.activities.FavoriteActivity;
import com.lorbemex.btdownload.ui.activities.MainActivity;
import com.lorbemex.btdownload.ui.activities.ProtocolActivity;
import com.lorbemex.btdownload.ui.fragmengs.mine.MineFragment;
import com.lorbemex.btdownload.ui.fragmengs.search.SearchFragment;
import com.lorbemex.btdownload.ui.fragmengs.setting.SettingFragment;
import com.lorbemex.btmovieiter.Movie;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTestBase {

    private FragmentActivity startFromLauncher() {
        // getLaunchIntentForPackage resolves the launcher activity from the manifest, so a
        // different launcher activity fails the next assertion.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
    }

    private static Class<?> shownTab(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getClass();
    }

    @Test
    public void startShowsTabsAndStartsEngine() throws Exception {
        FragmentActivity main = startFromLauncher();
        // The search tab shows at start, and tv_setting and tv_mine swap the fragment in place
        // within the same activity.
        assertEquals(SearchFragment.class, shownTab(main));
        click(main, R.id.tv_setting);
        assertEquals(SettingFragment.class, shownTab(main));
        click(main, R.id.tv_mine);
        assertEquals(MineFragment.class, shownTab(main));

        // The engine starts in the background, so the test waits for ShadowBT.serviceStarted. It
        // then checks that the engine got the application context and a download folder under the
        // app's files directory.
        await(() -> ShadowBT.serviceStarted);
        assertEquals(app, ShadowBT.context);
        assertTrue(ShadowBT.downloadFolder.startsWith(app.getFilesDir().getPath()));
        // The tracker list fetched from the tracker server, not the built-in one.
        String config = new String(Files.readAllBytes(new File(ShadowBT.configFile).toPath()), "UTF-8");
        // The config text is passed as the assertion message, so a failure shows what was written.
        assertTrue(config, config.contains("tracker.site-standin.test"));
    }

    @Test
    public void homeGridShowsSiteMoviesWithoutShieldedTitles() throws Exception {
        FragmentActivity main = startFromLauncher();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter().getItemCount() > 0);
        // Pages 1 and 2 of the site hold 12 films, one of them shielded.
        assertEquals(11, grid.getAdapter().getItemCount());
        // Only the laid-out item views are read, so this checks that the shielded title is absent
        // from what is on screen.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertFalse(names.isEmpty());
        assertFalse(names.contains("朝九晚五"));
    }

    @Test
    public void highScoreListIsSitePageOne() {
        // Called through MovieInterFactory without any activity; page 1 comes back as seven names
        // in site order, although FilmSite puts PAGE_SIZE, 8, films on a page.
        List<String> names = new ArrayList<>();
        for (Movie movie : MovieInterFactory.getMovieInter().getHighScoreMovie()) {
            names.add(movie.getName());
        }
        assertEquals("[星河远航, 雪山救援, 长安夜行, 南方小镇, 你好，旧时光, 海上孤岛, 云端机长]", names.toString());
    }

    @Test
    public void settingsTabShowsUserAndOpensItsPages() throws Exception {
        FragmentActivity main = startFromLauncher();
        click(main, R.id.tv_setting);
        // The settings tab shows the uid from AppConfig and the version name V1. Each row then
        // opens its own page, and main still takes the next click after each openStarted.
        assertEquals("用户id:" + AppConfig.getUid(), ((TextView) main.findViewById(R.id.tv_uid)).getText().toString());
        assertEquals("V1", ((TextView) main.findViewById(R.id.tv_app_version)).getText().toString());
        click(main, R.id.rl_download_record);
        assertTrue(openStarted() instanceof DownloadActivity);
        click(main, R.id.rl_favorite);
        assertTrue(openStarted() instanceof FavoriteActivity);
        click(main, R.id.rl_disclaimer);
        Activity protocol = openStarted();
        assertEquals(ProtocolActivity.class, protocol.getClass());
        assertEquals(app.getString(R.string.protocol_text), ((TextView) protocol.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void mineTabOpensWebPagesFaqAndCopiesSupportAddress() throws Exception {
        FragmentActivity main = startFromLauncher();
        click(main, R.id.tv_mine);
        assertEquals("版本号: V1", ((TextView) main.findViewById(R.id.tv_app_version)).getText().toString());

        // The agreement row opens WebActivity with the company name extra. This start is read from
        // the application's record, while the privacy start below is read from the activity's.
        click(main, R.id.cv_xieyi);
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(app.getString(R.string.company_name), agreement.getStringExtra(WebActivity.COMPANY));

        click(main, R.id.cv_zhengce);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra(WebActivity.TITLE));
        // The privacy page URL carries the app name as its n query parameter.
        assertEquals("https://api.example/static/privacy.html?n=BT下载", privacy.getStringExtra(WebActivity.URL));

        click(main, R.id.cv_faq);
        Activity faq = openStarted();
        assertEquals(FaqActivity.class, faq.getClass());
        assertEquals(app.getString(R.string.faq_text), ((TextView) faq.findViewById(R.id.tv_text)).getText().toString());

        // The support row copies the address to the clipboard and confirms it with a toast that
        // repeats the address.
        click(main, R.id.cv_kefu);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制: support@mail.example", ShadowToast.getTextOfLatestToast());
    }
}
