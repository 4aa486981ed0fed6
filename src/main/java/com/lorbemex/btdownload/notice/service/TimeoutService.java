/*
 * A single Runnable on a main-looper Handler is the only timer, so at most one stop is ever
 * pending. onStartCommand logs the url extra and resets that timer, and onDestroy drops it.
 */
package com.lorbemex.btdownload.notice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dzh.xbqcore.utils.ViLogUtils;

/**
 * Started with a link or task id under "url" on each download, pause and resume. It stops itself
 * when no start has come for TIMEOUT_MILLIS; each start re-arms it.
 */
public class TimeoutService extends Service {

    /**
     * 60 * 1000 is 60000 ms, one minute; the int product is widened to long.
     */
    public static final long TIMEOUT_MILLIS = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in one field so removeCallbacks matches the exact instance that postDelayed queued; a
     * fresh lambda on each call would never match.
     */
    private final Runnable stop = this::stopSelf;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ViLogUtils.d("TimeoutService url:" + (intent == null ? null : intent.getStringExtra("url")));
        // Cancelling first means the minute is counted from the latest start, not the first.
        handler.removeCallbacks(stop);
        handler.postDelayed(stop, TIMEOUT_MILLIS);
        // If the process is killed, the system does not recreate the service, so no timer outlives
        // it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops the pending stop so it cannot fire after the service is gone.
        handler.removeCallbacks(stop);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
