/*
 * Route paths and static launchers that open the app's screens through ARouter. Each go method
 * builds a Postcard for one path constant, may attach an extra, adds FLAG_ACTIVITY_SINGLE_TOP and
 * calls navigation() with no context. ARouter must therefore be initialised before any of these
 * runs, and each target activity must declare the matching @Route path.
 */
package com.lorbemex.btdownload.utils;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorbemex.btmovieiter.Movie;

/**
 * 统一处理路由
 */
public class Navigations {

    /**
     * ARouter takes the first path segment, here "search", as the group, so all these screens
     * share one group.
     */
    public static final String SEARCH_ACT_MAIN = "/search/act/main";
    public static final String SEARCH_ACT_MOVIE_DETAILS = "/search/act/movie_details";
    public static final String SEARCH_ACT_SEARCH_RESULT = "/search/act/search_result";
    public static final String SEARCH_ACT_DOWNLOAD = "/search/act/download";
    public static final String SEARCH_ACT_DOWNLOAD_HISTORY = "/search/act/download_history";
    public static final String SEARCH_ACT_PROTOCOL = "/search/act/protocol";
    public static final String SEARCH_ACT_FAVORITE = "/search/act/favorite";
    public static final String SEARCH_ACT_FAQ = "/search/act/faq";

    /**
     * 跳转至应用主页
     */
    public static void goActMain(){
        // SINGLE_TOP reuses the target if it is already on top of the task, so the request goes to
        // its onNewIntent instead of stacking a second copy.
        ARouter.getInstance()
                .build(SEARCH_ACT_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    /**
     * 跳转电影详情页
     * @param movie：电影对象
     */
    public static void goActMovieDetails(Movie movie){
        // withObject turns the Movie into JSON through the registered SerializationService, which
        // is JsonServiceImpl at /service/json; the target reads it back under the "movie" key.
        ARouter.getInstance()
                .build(SEARCH_ACT_MOVIE_DETAILS)
                .withObject("movie", movie)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    /**
     * 跳转搜索结果页
     * @param key：搜索关键词
     */
    public static void goActSearchResult(String key){
        // The keyword travels as the String extra "key"; if the result page is already on top,
        // SINGLE_TOP hands the new keyword to its onNewIntent.
        ARouter.getInstance()
                .build(SEARCH_ACT_SEARCH_RESULT)
                .withString("key", key)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    /**
     * 跳转下载页
     */
    public static void goActDownload(){
        ARouter.getInstance()
                .build(SEARCH_ACT_DOWNLOAD)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    /**
     * 跳转下载记录页
     */
    public static void goActDownloadHistory(){
        ARouter.getInstance()
                .build(SEARCH_ACT_DOWNLOAD_HISTORY)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    /**
     * 跳转用户协议页
     */
    public static void goActProtocol(){
        ARouter.getInstance()
                .build(SEARCH_ACT_PROTOCOL)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    /**
     * 跳转收藏页
     */
    public static void goActFavorite(){
        ARouter.getInstance()
                .build(SEARCH_ACT_FAVORITE)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    /**
     * 跳转Faq页
     */
    public static void goActFaq(){
        ARouter.getInstance()
                .build(SEARCH_ACT_FAQ)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }
}
