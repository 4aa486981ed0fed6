/*
 * Shows one movie's details and turns its links into download tasks or a favorite. The Movie
 * arrives by ARouter injection, and its detail link drives getMovieDetails on DownloadViewModel;
 * the result fills the title, view count, intro and link list. A second view model,
 * FavoriteViewModel, serves the favorite button. Results come back through LiveData and appear as
 * toasts or the progress dialog.
 */
package com.lorbemex.btdownload.ui.activities;

import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dzh.xbqcore.base.BaseActivity;
import com.dzh.xbqcore.utils.ToastUtils;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityMovieDetailsBinding;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.ui.viewmodel.DownloadViewModel;
import com.lorbemex.btdownload.ui.viewmodel.FavoriteViewModel;
import com.lorbemex.btdownload.utils.Navigations;
import com.lorbemex.btmovieiter.Movie;
import com.lorbemex.btmovieiter.MovieDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 电影详情：简介、磁力链接（点击加入下载）、收藏
 */
@Route(path = Navigations.SEARCH_ACT_MOVIE_DETAILS)
public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding, DownloadViewModel> {

    @Autowired
    Movie movie;

    private FavoriteViewModel favoriteViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_details;
    }

    @Override
    protected void initView() {
        // Must run first, because the title, the favorite button and the details request all read
        // movie.
        ARouter.getInstance().inject(this);
        setTitle(movie.getName());
        // Second view model for the favorite button, since the base class is typed with only one.
        favoriteViewModel = new ViewModelProvider(this).get(FavoriteViewModel.class);
        viewBinding.btnFavorite.setOnClickListener(view -> {
            FavoriteInfo info = new FavoriteInfo();
            info.setName(movie.getName());
            // Time is stored as text with the default locale; the favorites list shows it beside
            // the name.
            info.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
            info.setImageUrl(movie.getImageUrl());
            info.setDetailUrl(movie.getDetailUrl());
            favoriteViewModel.addFavorite(info);
        });
        // Details are fetched by the movie's detail link; the reply goes to showDetail.
        viewModel.getMovieDetails(movie.getDetailUrl());
    }

    @Override
    protected void initObservers() {
        viewModel.progressDialogLiveData.observe(this, show -> {
            if (show) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        viewModel.findMovieDetailsLiveData.observe(this, this::showDetail);
        // false means the link was already queued, so a repeat tap gives a toast instead of a
        // second task.
        viewModel.addDownloadLiveData.observe(this, added -> ToastUtils.showToast(added ? "已加入下载列表" : "下载列表中已有该链接"));
        favoriteViewModel.addFavoriteLiveData.observe(this, done -> ToastUtils.showToast("已收藏"));
    }

    private void showDetail(MovieDetail detail) {
        // The data source returns null when the detail fetch fails.
        if (detail == null) {
            ToastUtils.showToast("获取电影详情失败");
            return;
        }
        viewBinding.tvTitle.setText(detail.getTitle());
        viewBinding.tvViews.setText("浏览次数: " + detail.getViews());
        // Intro paragraphs, one per line.
        viewBinding.tvIntro.setText(TextUtils.join("\n", detail.getInfos()));
        // Kept for the click listener; names is built in the same order, so a position indexes
        // both lists.
        List<MovieDetail.MovieDownload> downloads = detail.getDownloads();
        List<String> names = new ArrayList<>();
        for (MovieDetail.MovieDownload download : downloads) {
            names.add(download.getName());
        }
        viewBinding.lvDownloads.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Each link is queued with its own name and link plus the movie's image link; the outcome
        // arrives on addDownloadLiveData.
        viewBinding.lvDownloads.setOnItemClickListener((parent, view, position, id) -> viewModel.addDownloadInfo(
                downloads.get(position).getName(), downloads.get(position).getDownurl(), movie.getImageUrl()));
    }
}
