/*
 * Keeps download records in DataRepository in step with the BT engine and posts refreshed lists to
 * the UI. Every database method runs on AppExecutors.runDbIO and reports through postValue, so
 * observers receive the result on the main thread once the work is done. getMovieDetails uses the
 * network executor instead. Records carry an integer type: new ones are stored as 5, and
 * updateDownloadInfo maps requests 4, 5 and 6 to stored types 4, 5 and 0. In-progress lists go to
 * updateDownloadLiveData and finished ones to updateDownloadedLiveData.
 */
package com.lorbemex.btdownload.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dzh.xbqcore.base.AppExecutors;
import com.dzh.xbqcore.base.BaseViewModel;
import com.lorbemex.btdownload.BasicApp;
import com.lorbemex.btdownload.MovieInterFactory;
import com.lorbemex.btdownload.db.DataRepository;
import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btmovieiter.MovieDetail;

import java.util.List;

import org.bt.BT;

public class DownloadViewModel extends BaseViewModel {

    public final MutableLiveData<List<DownloadInfo>> updateDownloadLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<DownloadInfo>> updateDownloadedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> addDownloadLiveData = new MutableLiveData<>();
    public final MutableLiveData<MovieDetail> findMovieDetailsLiveData = new MutableLiveData<>();
    public final DataRepository dataRepository = BasicApp.getInstance().getDataRepository();

    /**
     * The url acts as the record key. If a record already holds it, false is posted and nothing
     * else happens. Otherwise the record is saved with type 5, true is posted, and BT.xiazaiCili
     * is called with the url as both arguments.
     */
    public void addDownloadInfo(String name, String url, String image) {
        AppExecutors.runDbIO(() -> {
            DownloadInfo info = dataRepository.findDownloadInfoByUrl(url);
            if (info == null) {
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setName(name);
                downloadInfo.setUrl(url);
                downloadInfo.setImageUrl(image);
                downloadInfo.setType(5);
                dataRepository.addDownloadInfo(downloadInfo);
                addDownloadLiveData.postValue(true);
                BT.xiazaiCili(url,url);
            } else {
                addDownloadLiveData.postValue(false);
            }
        });
    }

    /**
     * The engine entry is removed before the row, and the in-progress list is re-read afterwards
     * so the UI no longer shows the deleted record.
     */
    public void deleteDownloadInfo(DownloadInfo info, boolean isDeleteFiles) {
        AppExecutors.runDbIO(() -> {
            BT.shanchu(info.getUrl(), isDeleteFiles);
            dataRepository.deleteDownloadInfo(info);
            updateDownloadLiveData.postValue(dataRepository.findDownloading());
        });
    }

    /**
     * As deleteDownloadInfo, followed by a repost of the downloaded list.
     */
    public void deleteDownloadSuccess(DownloadInfo info, boolean isDeleteFiles) {
        // Only the finished list is reposted; the in-progress list is left as it was.
        AppExecutors.runDbIO(() -> {
            BT.shanchu(info.getUrl(), isDeleteFiles);
            dataRepository.deleteDownloadInfo(info);
            updateDownloadedLiveData.postValue(dataRepository.findDownloaded());
        });
    }

    /**
     * Speed and type are changed only on the loaded objects and are not written back. The posted
     * list therefore shows every entry as paused while the stored rows keep their old type.
     */
    public void findDownloadingList() {
        AppExecutors.runDbIO(() -> {
            List<DownloadInfo> downloading = dataRepository.findDownloading();
            // 全部改成暂停
            for (DownloadInfo info : downloading) {
                info.setSpeed("0");
                info.setType(4);
            }
            updateDownloadLiveData.postValue(downloading);
        });
    }

    public void findDownloadedList() {
        AppExecutors.runDbIO(() -> updateDownloadedLiveData.postValue(dataRepository.findDownloaded()));
    }

    /**
     * The progress flag is raised before the request and cleared before the detail is posted, so
     * the dialog is hidden whatever the request returns.
     */
    public void getMovieDetails(String url) {
        progressDialogLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            MovieDetail data = MovieInterFactory.getMovieInter().getMovieDetail(url);
            progressDialogLiveData.postValue(false);
            findMovieDetailsLiveData.postValue(data);
        });
    }

    public void updateDownloading() {
        AppExecutors.runDbIO(() -> updateDownloadLiveData.postValue(dataRepository.findDownloading()));
    }

    public void updateDownloaded() {
        AppExecutors.runDbIO(() -> updateDownloadedLiveData.postValue(dataRepository.findDownloaded()));
    }

    /**
     * Returns silently for a url with no record, and ignores type values other than 4, 5 and 6.
     * For example, a request of 6 resumes the engine entry and stores type 0, while 4 stores type
     * 4 with speed "0" and pauses the entry. Each handled case ends by reposting the in-progress
     * list.
     */
    public void updateDownloadInfo(String url, int type, String name) {
        AppExecutors.runDbIO(() -> {
            DownloadInfo info = dataRepository.findDownloadInfoByUrl(url);
            if (info == null) {
                return;
            }
            switch (type) {
                case 4:// 暂停
                    info.setType(4);
                    info.setSpeed("0");
                    BT.zanting(url);
                    dataRepository.updateDownloadInfo(info);
                    updateDownloadLiveData.postValue(dataRepository.findDownloading());
                    break;
                case 5:// 开始
                    BT.huifu(url);
                    info.setType(5);
                    dataRepository.updateDownloadInfo(info);
                    updateDownloadLiveData.postValue(dataRepository.findDownloading());
                    break;
                case 6:// 开始
                    BT.huifu(url);
                    info.setType(0);
                    dataRepository.updateDownloadInfo(info);
                    updateDownloadLiveData.postValue(dataRepository.findDownloading());
                    break;
                default:
                    break;
            }
        });
    }
}
