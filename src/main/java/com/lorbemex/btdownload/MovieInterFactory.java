/*
 * Lazily builds one MovieImpl and runs init with the app context inside the lock, so concurrent
 * first callers all get the same, already initialized instance.
 */
package com.lorbemex.btdownload;

import com.lorbemex.btmovieimpl.MovieImpl;
import com.lorbemex.btmovieiter.MovieInter;

/**
 * 唯一的电影数据源
 */
public class MovieInterFactory {

    private static MovieInter movieInter;

    public static synchronized MovieInter getMovieInter() {
        if (movieInter == null) {
            movieInter = new MovieImpl();
            movieInter.init(BasicApp.getContext());
        }
        return movieInter;
    }
}
