/*
 * Runs one search for the key passed by ARouter and shows the results in a two-column grid,
 * reusing the home fragment's layout. initView injects key, builds MovieAdapter over the movies
 * list and starts searchMovie. The observer refills that same list and notifies the adapter. The
 * adapter keeps a reference to the list rather than a copy, so it must never be handed a new list
 * object.
 */
package com.lorbemex.btdownload.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dzh.xbqcore.base.BaseActivity;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.FragmentSearchBinding;
import com.lorbemex.btdownload.ui.adapters.MovieAdapter;
import com.lorbemex.btdownload.ui.viewmodel.SearchViewModel;
import com.lorbemex.btdownload.utils.Navigations;
import com.lorbemex.btmovieiter.Movie;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：与首页相同的网格
 */
@Route(path = Navigations.SEARCH_ACT_SEARCH_RESULT)
public class SearchResultActivity extends BaseActivity<FragmentSearchBinding, SearchViewModel> {

    @Autowired
    String key;

    private final List<Movie> movies = new ArrayList<>();
    private MovieAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        setTitle(key);
        // The home screen's search button is not needed on the results page.
        viewBinding.fabSearch.setVisibility(View.GONE);
        adapter = new MovieAdapter(movies, this);
        // The lambda parameter named adapter shadows the field; position is read at click time by
        // MovieAdapter.
        adapter.setOnItemClickListener((adapter, view, position) -> Navigations.goActMovieDetails(movies.get(position)));
        // Two columns; rows follow the order of movies.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.recyclerView.setAdapter(adapter);
        viewModel.searchMovie(key);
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
        viewModel.searchMovielistLiveData.observe(this, list -> {
            movies.clear();
            movies.addAll(list);
            // A full refresh is needed because the list was changed in place and the adapter reads
            // it directly.
            adapter.notifyDataSetChanged();
        });
    }
}
