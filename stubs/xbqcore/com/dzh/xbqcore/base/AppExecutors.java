/*
 * Stand-in for the maker's base library com.dzh.xbqcore (not served): only what this app calls.
 */
package com.dzh.xbqcore.base;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    /**
     * One thread, so database work runs in the order it is given.
     */
    private static final Executor DB_IO = Executors.newSingleThreadExecutor();

    private static final Executor NETWORK_IO = Executors.newFixedThreadPool(3);

    public static void runDbIO(Runnable runnable) {
        DB_IO.execute(runnable);
    }

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }
}
