/*
 * Thin layer over AppDatabase for download records, favorites and search history. Every method
 * fetches the matching DAO from the database given at creation, forwards its argument and returns
 * the DAO's result unchanged. One shared instance is created lazily with double-checked locking on
 * the class.
 */
package com.lorbemex.btdownload.db;

import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.db.entity.SearchHistoryInfo;

import java.util.List;

//数据仓库
public class DataRepository {

    /**
     * Declared volatile so the unlocked check in getInstance never sees a partly built repository.
     */
    private volatile static DataRepository INSTANCE;

    private final AppDatabase appDatabase;

    private DataRepository(final AppDatabase database) {
        appDatabase = database;
    }

    /**
     * The database argument counts only on the first call; later calls return the existing
     * repository and ignore it. After AppDatabase.resetName swaps instances, this repository
     * therefore keeps the one it was first given.
     */
    public static DataRepository getInstance(AppDatabase appDatabase) {
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(appDatabase);
                }
            }
        }
        return INSTANCE;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    public long addDownloadInfo(DownloadInfo downloadInfo) {
        // The DAO getters on AppDatabase_Impl cache their DAO, so calling them for each operation
        // creates no new objects after the first call. The long returned is the result of the DAO
        // insert.
        return appDatabase.downloadInfoDao().addDownloadInfo(downloadInfo);
    }

    public void deleteDownloadInfo(DownloadInfo downloadInfo){
        appDatabase.downloadInfoDao().deleteDownloadInfo(downloadInfo);
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo){
        appDatabase.downloadInfoDao().updateDownloadInfo(downloadInfo);
    }

    public List<DownloadInfo> findAllDownloadInfos(){
        return appDatabase.downloadInfoDao().findAll();
    }

    public DownloadInfo findDownloadInfoById(int id){
        return appDatabase.downloadInfoDao().findById(id);
    }

    public  long addFavoriteInfo(FavoriteInfo favoriteInfo){
        return appDatabase.favoriteInfoDao().addFavoriteInfo(favoriteInfo);
    }

    public void deleteFavoriteInfo(FavoriteInfo favoriteInfo){
        appDatabase.favoriteInfoDao().deleteFavoriteInfo(favoriteInfo);
    }

    public List<FavoriteInfo> findAllFavoriteInfos(){
        return appDatabase.favoriteInfoDao().findAll();
    }

    public void deleteAllFavoriteInfos(){
        // Clears only the favorites table through the DAO, unlike AppDatabase.clearAllTables,
        // which empties all three tables.
        appDatabase.favoriteInfoDao().deleteAll();
    }

    public void deleteAllSearchHistoryInfos(){
        appDatabase.searchHistoryInfoDao().deleteAll();
    }


    public List<SearchHistoryInfo> findSearchHistoryInfos(){
        return appDatabase.searchHistoryInfoDao().findAll();
    }

    //保存搜索历史
    public void addSearchHistoryInfo(SearchHistoryInfo searchHistoryInfo) {
        appDatabase.searchHistoryInfoDao().addSearchHistoryInfo(searchHistoryInfo);
    }

    //获取正在下载的记录
    public List<DownloadInfo> findDownloading() {
        return appDatabase.downloadInfoDao().findDownloading();
    }

    //获取下载完成的记录
    public List<DownloadInfo> findDownloaded() {
        return  appDatabase.downloadInfoDao().findDownloaded();
    }

    //获取单条下载记录
    public DownloadInfo findDownloadInfoByUrl(String url){
        return appDatabase.downloadInfoDao().findByUrl(url);
    }

    //更新单列表或者多项列表
    public void updateDownloadInfos(List<DownloadInfo> infos){
         // Hands the whole list to a single DAO update call, so one record or many go through the
         // same path.
         appDatabase.downloadInfoDao().update(infos);
    }



}
