/*
 * Wraps favourite operations in DataRepository. Each one runs on the database executor and answers
 * through its own LiveData: the full list for a query, or a true flag once an add, delete or
 * delete-all finishes. The flags only signal completion and carry no list, so seeing the new
 * contents takes a findAllFavorite call.
 */
package com.lorbemex.btdownload.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dzh.xbqcore.base.AppExecutors;
import com.dzh.xbqcore.base.BaseViewModel;
import com.lorbemex.btdownload.BasicApp;
import com.lorbemex.btdownload.db.DataRepository;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;

import java.util.List;

public class FavoriteViewModel extends BaseViewModel {

    public final MutableLiveData<List<FavoriteInfo>> findAllFavoriteLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> addFavoriteLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deleteFavoriteLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deleteAllFavoriteLiveData = new MutableLiveData<>();
    public final DataRepository dataRepository = BasicApp.getInstance().getDataRepository();

    public void findAllFavorite() {
        AppExecutors.runDbIO(() -> findAllFavoriteLiveData.postValue(dataRepository.findAllFavoriteInfos()));

    }

    public void deleteAllFavorite() {
        AppExecutors.runDbIO(() -> {
            dataRepository.deleteAllFavoriteInfos();
            deleteAllFavoriteLiveData.postValue(true);
        });
    }

    public void addFavorite(FavoriteInfo info) {
        AppExecutors.runDbIO(() -> {
            dataRepository.addFavoriteInfo(info);
            addFavoriteLiveData.postValue(true);
        });
    }

    public void deleteFavorite(FavoriteInfo info) {
        AppExecutors.runDbIO(() -> {
            dataRepository.deleteFavoriteInfo(info);
            deleteFavoriteLiveData.postValue(true);
        });
    }


    /**
     * Rows are deleted one at a time and a single true is posted after the loop; an empty list
     * still posts true.
     */
    public void deleteFavorite(List<FavoriteInfo> informationList) {
        AppExecutors.runDbIO(() -> {
            for (FavoriteInfo info : informationList) {
                dataRepository.deleteFavoriteInfo(info);
            }
            deleteFavoriteLiveData.postValue(true);
        });
    }
}
