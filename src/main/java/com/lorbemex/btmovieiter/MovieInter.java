/*
 * Contract for a movie data source: it is initialised with a Context, then serves home and
 * high-score lists, detail pages and paged search, plus tracker lists as JSON text.
 */
package com.lorbemex.btmovieiter;

import android.content.Context;

import java.util.List;

/**
 * 电影数据源
 */
public interface MovieInter {

    /**
     * 内置的 tracker 列表（json），没有时为 ""
     */
    String trackers();

    /**
     * 从网络获取的 tracker 列表（json），获取不到时为 ""
     */
    String httpTrackers();

    void init(Context context);

    /**
     * 首页电影
     */
    List<Movie> getFindMovie();

    /**
     * 高分电影
     */
    List<Movie> getHighScoreMovie();

    /**
     * 电影详情，失败时为 null
     */
    MovieDetail getMovieDetail(String url);

    /**
     * 搜索电影，pageIndex 从 0 开始
     */
    List<Movie> searchMovie(String key, int pageIndex);
}
