/*
 * Stand-in for the web screen of the maker's base library com.dzh.xbqcore: a title and a WebView that
 * loads the URL, or, with none, a user agreement line naming the company.
 */
package com.dzh.xbqcore.ui;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String COMPANY = "company";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(TITLE));
        WebView webView = new WebView(this);
        String url = getIntent().getStringExtra(URL);
        if (url != null) {
            webView.loadUrl(url);
        } else {
            webView.loadData("<p>本协议是您与" + getIntent().getStringExtra(COMPANY) + "之间关于使用本软件的协议。</p>",
                    "text/html; charset=utf-8", "utf-8");
        }
        setContentView(webView);
    }
}
