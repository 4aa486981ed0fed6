/*
 * Stand-in for the maker's base library com.dzh.xbqcore (not served): only what this app calls.
 */
package com.dzh.xbqcore.utils;

import android.util.Log;

public class ViLogUtils {

    private static final String TAG = "ViLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
