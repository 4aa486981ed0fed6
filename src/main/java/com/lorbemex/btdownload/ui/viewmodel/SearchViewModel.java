/*
 * Runs a keyword movie search on the network executor and posts the resulting list to
 * searchMovielistLiveData.
 */
package com.lorbemex.btdownload.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dzh.xbqcore.base.AppExecutors;
import com.dzh.xbqcore.base.BaseViewModel;
import com.lorbemex.btdownload.MovieInterFactory;
import com.lorbemex.btmovieiter.Movie;

import java.util.List;

public class SearchViewModel extends BaseViewModel {

    public final MutableLiveData<List<Movie>> searchMovielistLiveData = new MutableLiveData<>();

    public void searchMovie(String str) {
        progressDialogLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            List<Movie> datas = MovieInterFactory.getMovieInter().searchMovie(str, 0);
            // Progress is cleared before the list is posted, so the dialog hides even for an empty
            // or null result.
            progressDialogLiveData.postValue(false);
            searchMovielistLiveData.postValue(datas);
        });
    }
}
