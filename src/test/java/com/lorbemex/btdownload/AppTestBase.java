/*
 * Base for Robolectric tests that run against the real application. FilmSite starts once per
 * class. Before each test, ARouter is re-initialised with the current Application and every Room
 * table is cleared on a worker thread. After each test, the BTSEARCH feature is switched off and
 * ShadowBT is reset. Helpers run database work off the main thread, pump the main looper while
 * waiting, launch activities, open the last started activity, and click views or dialog entries.
 */
package com.lorbemex.btdownload;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dzh.xbqcore.constants.FeatureEnum;
import com.dzh.xbqcore.utils.CacheUtils;
import com.lorbemex.btdownload.db.DataRepository;
import com.lorbemex.btdownload.host.FilmSite;
import com.lorbemex.btdownload.host.ShadowBT;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * The app as BasicApp joins it, on the film site stand-in, with a clean database for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Cast from the Robolectric application, so the manifest's application class must be BasicApp.
     */
    protected BasicApp app;
    protected DataRepository repository;

    @BeforeClass
    public static void startSite() throws Exception {
        // Static, so it runs once before any test instance is created.
        FilmSite.start();
    }

    @Before
    public void setUpApp() throws Exception {
        app = (BasicApp) RuntimeEnvironment.getApplication();
        // ARouter keeps its first Application across tests in one JVM: init it again for this one.
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        // The internal _ARouter class keeps its own hasInit flag, so both flags are cleared before
        // init.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ARouter.init(app);
        repository = app.getDataRepository();
        onDb(() -> {
            // Cleared on a worker thread because Room rejects queries on the main thread by
            // default.
            repository.getAppDatabase().clearAllTables();
            return null;
        });
    }

    @After
    public void tearDownApp() {
        CacheUtils.setCanUse(FeatureEnum.BTSEARCH, false);
        ShadowBT.reset();
    }

    /**
     * Runs work off the main thread, as Room asks, and returns its result.
     */
    protected static <T> T onDb(Callable<T> work) throws Exception {
        // FutureTask holds both the result and any exception; get rethrows a failure wrapped in
        // ExecutionException, so an assertion that fails inside work still fails the test.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        // Blocks the test thread until the worker ends, with no timeout.
        return task.get();
    }

    /**
     * Lets the background threads and the main looper run until done holds.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each sleeping 10 ms and then advancing the looper 10 ms, about 5 s of
        // real time before the final check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs the paused main looper so that posted LiveData updates and delayed callbacks
            // execute; sleeping alone would not run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked once more, so success reached on the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    protected <T extends Activity> T launch(Class<T> activity) {
        // Takes the activity through creation to resume and makes its window visible, so views can
        // be found and clicked.
        return Robolectric.buildActivity(activity, new Intent(app, activity)).setup().visible().get();
    }

    /**
     * Opens the screen that the last step started, as the system would.
     */
    protected Activity openStarted() throws ClassNotFoundException {
        // Consumes one recorded activity start from the application shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The class comes from the intent's explicit component, and that same intent is reused so
        // its extras reach the new activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().visible().get();
    }

    protected static void click(Activity activity, int id) {
        // performClick runs the view's listener synchronously on the test thread.
        activity.findViewById(id).performClick();
    }

    /**
     * Picks an entry of the dialog that is showing.
     */
    protected static void pick(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
    }
}
