/*
 * Stand-in for the maker's base library com.dzh.xbqcore (not served): only what this app calls.
 */
package com.dzh.xbqcore.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(PublicUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
