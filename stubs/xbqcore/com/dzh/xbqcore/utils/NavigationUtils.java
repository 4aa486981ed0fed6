/*
 * Stand-in for the maker's base library com.dzh.xbqcore (not served): only what this app calls.
 */
package com.dzh.xbqcore.utils;

import android.content.Context;
import android.content.Intent;

import com.dzh.xbqcore.ui.PayActivity;
import com.dzh.xbqcore.ui.WebActivity;

public class NavigationUtils {

    /**
     * The pay screen of the billing stand-in.
     */
    public static void goActPay(Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    /**
     * The user agreement for companyName.
     */
    public static void goActWeb(Context context, String companyName) {
        goActWeb(context, "用户协议", null, companyName);
    }

    /**
     * A web page under the given title.
     */
    public static void goActWeb(Context context, String title, String url, String companyName) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WebActivity.TITLE, title);
        intent.putExtra(WebActivity.URL, url);
        intent.putExtra(WebActivity.COMPANY, companyName);
        context.startActivity(intent);
    }
}
