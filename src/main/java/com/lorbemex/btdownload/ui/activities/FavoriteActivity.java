/*
 * Lists saved favorites and lets the user open a movie's details, delete one entry or delete all.
 * The delete observers call findAllFavorite again, and that result replaces infos and the adapter
 * together, so the screen is always rebuilt from the database rather than edited in place. A
 * favorite keeps only name, detail link and image link, and these are copied into a new Movie for
 * the details screen.
 */
package com.lorbemex.btdownload.ui.activities;

import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dzh.xbqcore.base.BaseActivity;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityListBinding;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.ui.viewmodel.FavoriteViewModel;
import com.lorbemex.btdownload.utils.Navigations;
import com.lorbemex.btmovieiter.Movie;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：点击查看详情或删除，可全部删除
 */
@Route(path = Navigations.SEARCH_ACT_FAVORITE)
public class FavoriteActivity extends BaseActivity<ActivityListBinding, FavoriteViewModel> {

    /**
     * Mirror of the shown rows; tap positions index into it.
     */
    private final List<FavoriteInfo> infos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        setTitle("我的收藏");
        viewBinding.btnAction.setText("全部删除");
        viewBinding.btnAction.setOnClickListener(view -> viewModel.deleteAllFavorite());
        viewBinding.listView.setOnItemClickListener((parent, view, position, id) -> showActions(infos.get(position)));
        viewModel.findAllFavorite();
    }

    @Override
    protected void initObservers() {
        viewModel.findAllFavoriteLiveData.observe(this, list -> {
            infos.clear();
            infos.addAll(list);
            List<String> rows = new ArrayList<>();
            for (FavoriteInfo info : list) {
                // A row is the name, two spaces, then the saved time text written by the details
                // screen in yyyy-MM-dd HH:mm form.
                rows.add(info.getName() + "  " + info.getTime());
            }
            viewBinding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        });
        // Deletes publish only a completion signal, so each one is followed by a reload that
        // redraws the list.
        viewModel.deleteFavoriteLiveData.observe(this, done -> viewModel.findAllFavorite());
        viewModel.deleteAllFavoriteLiveData.observe(this, done -> viewModel.findAllFavorite());
    }

    private void showActions(FavoriteInfo info) {
        new AlertDialog.Builder(this).setTitle(info.getName()).setItems(new String[]{"查看详情", "删除"}, (dialog, which) -> {
            if (which == 0) {
                // The details screen gets only name, detail link and image link; every other Movie
                // field keeps its default.
                Movie movie = new Movie();
                movie.setName(info.getName());
                movie.setDetailUrl(info.getDetailUrl());
                movie.setImageUrl(info.getImageUrl());
                Navigations.goActMovieDetails(movie);
            } else {
                viewModel.deleteFavorite(info);
            }
        }).show();
    }
}
