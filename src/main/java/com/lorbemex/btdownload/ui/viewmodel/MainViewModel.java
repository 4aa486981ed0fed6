/*
 * Serves the home list and the search history. getFindList fetches the discovery movie list on the
 * network executor and raises the progress flag around it. The history methods read, add and clear
 * SearchHistoryInfo rows on the database executor. Each operation posts to its own LiveData.
 */
package com.lorbemex.btdownload.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dzh.xbqcore.base.AppExecutors;
import com.dzh.xbqcore.base.BaseViewModel;
import com.lorbemex.btdownload.BasicApp;
import com.lorbemex.btdownload.MovieInterFactory;
import com.lorbemex.btdownload.db.DataRepository;
import com.lorbemex.btdownload.db.entity.SearchHistoryInfo;
import com.lorbemex.btmovieiter.Movie;

import java.util.Collections;
import java.util.List;

public class MainViewModel extends BaseViewModel {

    public final MutableLiveData<List<Movie>> findMovielistLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<SearchHistoryInfo>> findHistorylistLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> addHistorylistLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deleteHistorylistLiveData = new MutableLiveData<>();
    public final DataRepository dataRepository = BasicApp.getInstance().getDataRepository();


    /**
     * The flag is cleared before the list is posted, so observers hide the dialog first. A null
     * result is posted unchanged, and SearchFragment treats it as empty.
     */
    public void getFindList() {
        progressDialogLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            List<Movie> datas = MovieInterFactory.getMovieInter().getFindMovie();
            progressDialogLiveData.postValue(false);
            findMovielistLiveData.postValue(datas);
        });
    }

    /**
     * Reverses the list returned by the repository in place before posting, so observers receive
     * the repository order backwards.
     */
    public void findAllSearchHistory() {
        AppExecutors.runDbIO(() -> {
            List<SearchHistoryInfo> list = dataRepository.findSearchHistoryInfos();
            Collections.reverse(list);
            findHistorylistLiveData.postValue(list);
        });
    }

    public void addSearchHistory(String str) {
        AppExecutors.runDbIO(() -> {
            // History is keyed by name, so repeating a search replaces its row, which becomes the newest.
            SearchHistoryInfo info = new SearchHistoryInfo();
            info.setName(str);
            dataRepository.addSearchHistoryInfo(info);
            // Posts the keyword itself rather than a re-read list.
            addHistorylistLiveData.postValue(str);
        });
    }

    /**
     * Posts true only after every history row has been removed.
     */
    public void deleteAllSearchHistory() {
        AppExecutors.runDbIO(() -> {
            dataRepository.deleteAllSearchHistoryInfos();
            deleteHistorylistLiveData.postValue(true);
        });
    }
}
