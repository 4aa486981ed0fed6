/*
 * Application subclass that keeps itself in a static field, initializes ARouter and PublicUtils,
 * and feeds BT its settings. The context and the download directory are set on the main thread.
 * Trackers are fetched on the network executor and written to trackers.json; only then is the path
 * passed to BT.shezhiPeizhi, before BT.kaishiXiazaiFuwu.
 */
package com.lorbemex.btdownload;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dzh.xbqcore.base.AppExecutors;
import com.dzh.xbqcore.utils.PublicUtils;
import com.lorbemex.btdownload.db.AppDatabase;
import com.lorbemex.btdownload.db.DataRepository;
import com.lorbemex.btmovieiter.MovieInter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.bt.BT;

public class BasicApp extends Application {

    private static BasicApp instance;

    public static BasicApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public DataRepository getDataRepository() {
        return DataRepository.getInstance(AppDatabase.getInstance(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext, which AppConfig, MovieInterFactory and the layout mapper
        // rely on, is non-null for the rest of startup.
        instance = this;
        ARouter.init(this);
        PublicUtils.init(this);

        // 下载引擎：上下文、下载目录，tracker 列表写入配置文件后启动服务
        BT.shezhiCtx(this);
        BT.shezhiXiazaiMulu(new File(getFilesDir(), "download").getAbsolutePath());
        AppExecutors.runNetworkIO(() -> {
            MovieInter movieInter = MovieInterFactory.getMovieInter();
            String trackers = movieInter.httpTrackers();
            // trackers() is used only when httpTrackers() returns an empty string.
            if (trackers.isEmpty()) {
                trackers = movieInter.trackers();
            }
            File config = new File(getFilesDir(), "trackers.json");
            // A write failure is only printed; the two BT calls after it still run with the same
            // path.
            try (FileOutputStream out = new FileOutputStream(config)) {
                out.write(trackers.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
            BT.shezhiPeizhi(config.getAbsolutePath());
            BT.kaishiXiazaiFuwu();
        });
    }
}
