/*
 * Shows a two-column grid of movies sampled from a list that MainViewModel loads over the network,
 * plus a floating button that opens a search dialog. initView builds the adapter over the shared
 * movies list and requests the list. The observer in initObservers copies each posted list into
 * allPopularList, and refreshPopular samples it into movies and redraws. A null or empty list
 * causes another fetch instead of a redraw. A search first passes a feature-access check, then
 * records the keyword in history and opens the results screen.
 */
package com.lorbemex.btdownload.ui.fragmengs.search;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dzh.xbqcore.base.BaseFragment;
import com.dzh.xbqcore.constants.FeatureEnum;
import com.dzh.xbqcore.utils.CacheUtils;
import com.dzh.xbqcore.utils.NavigationUtils;
import com.dzh.xbqcore.utils.ToastUtils;
import com.lorbemex.btdownload.AppConfig;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.FragmentSearchBinding;
import com.lorbemex.btdownload.ui.adapters.MovieAdapter;
import com.lorbemex.btdownload.ui.viewmodel.MainViewModel;
import com.lorbemex.btdownload.utils.AppUtils;
import com.lorbemex.btdownload.utils.Navigations;
import com.lorbemex.btdownload.utils.RandomListUtils;
import com.lorbemex.btmovieiter.Movie;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class SearchFragment extends BaseFragment<FragmentSearchBinding, MainViewModel> {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Holds the full list from the latest post; it is cleared and refilled on every post, so it
     * never mixes two fetches.
     */
    private List<Movie> allPopularList = new ArrayList<>();
    /**
     * The adapter keeps this exact list, so it must be changed in place and followed by a notify,
     * never replaced.
     */
    private List<Movie> movies = new ArrayList<>();
    private MovieAdapter adapter;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchFragment.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The values travel in the arguments bundle and are read back in onCreate, so they survive
        // the fragment being recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments, as when the fragment is built by its plain constructor, both params
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView() {
        // Without an activity nothing is built, and the adapter stays null for the rest of this
        // view's life.
        if (getActivity() == null) {
            return;
        }
        adapter = new MovieAdapter(movies, getActivity());
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        viewBinding.recyclerView.setAdapter(adapter);

        // Outer edges get the larger x8 gap and inner edges x4. Position 0 gets left x8, top x8,
        // right x4, bottom x4; position 1 gets left x4, top x8, right x8, bottom x4; position 3
        // gets left x4, top x4, right x8, bottom x4. spancount must match the grid's 2 columns. A
        // view with no adapter position (-1) gives -1 % 2 == -1 in Java, so it matches neither
        // branch and keeps the offsets set by super.
        viewBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int spancount = 2;
                int topoffsetSize = getResources().getDimensionPixelOffset(R.dimen.x8);
                int bottomoffsetsize = getResources().getDimensionPixelOffset(R.dimen.x4);
                int centerOffsetSize = getResources().getDimensionPixelOffset(R.dimen.x4);
                if (position % spancount == 0) {
                    //第一行顶部间距为topoffsetsize 第一列左侧间距为topoffsetsize
                    if (position == 0) {
                        outRect.set(topoffsetSize, topoffsetSize, centerOffsetSize, bottomoffsetsize);
                    } else {
                        outRect.set(topoffsetSize, centerOffsetSize, centerOffsetSize, bottomoffsetsize);
                    }
                } else if (position % spancount == 1) {
                    //第一行顶部间距为topoffsetsize，最后一列右侧面间距为topoffsetsize
                    if (position == 1) {
                        outRect.set(centerOffsetSize, topoffsetSize, topoffsetSize, bottomoffsetsize);
                    } else {
                        outRect.set(centerOffsetSize, centerOffsetSize, topoffsetSize, bottomoffsetsize);
                    }
                }
            }
        });

        // 列表点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> Navigations.goActMovieDetails(movies.get(position)));

        // Only requests the data; the result arrives through findMovielistLiveData in
        // initObservers.
        viewModel.getFindList();
        viewBinding.fabSearch.setOnClickListener(view -> showSearch());
    }

    private void showSearch() {
        if (getActivity() == null) {
            return;
        }
        // Inflated without a parent because the dialog supplies the container once setView is
        // called.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit, null, false);
        EditText editText = contentView.findViewById(R.id.editText);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);
        // The text is read when the button is pressed, so it is whatever the user typed.
        builder.setPositiveButton("搜索", (dialog, which) -> search(editText.getText().toString()));
        AlertDialog dialog = builder.create();
        dialog.show();

        // Called after show() so the edit field is on screen when the keyboard is requested.
        AppUtils.showSoftInput(getActivity(), editText);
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
        // A null post is treated as an empty list, which leads refreshPopular to fetch again.
        viewModel.findMovielistLiveData.observe(this, list -> {
            allPopularList.clear();
            if (list != null) {
                allPopularList.addAll(list);
            }
            refreshPopular(null);
        });
    }

    /**
     * With a non-empty source it replaces movies with the 50 entries chosen by RandomListUtils,
     * then tells the adapter the whole data set changed.
     */
    private void refreshPopular(View view) {
        if (allPopularList.size() == 0) {
            viewModel.getFindList();
        } else {
            movies.clear();
            movies.addAll(RandomListUtils.getRandomList(allPopularList, 50));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every stored search history entry through the view model.
     */
    private void deleteHistory(View view) {
        viewModel.deleteAllSearchHistory();
    }

    /**
     * The access check runs before the empty check, so with a locked feature in paid mode even an
     * empty keyword leads to the pay screen. Otherwise a non-empty keyword is saved to history
     * before the results screen opens, and an empty one only shows a toast.
     */
    private void search(String str) {
        if (!CacheUtils.canUse(FeatureEnum.BTSEARCH) && AppConfig.isToll()) {
            NavigationUtils.goActPay(getActivity());
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            viewModel.addSearchHistory(str);
            Navigations.goActSearchResult(str);
        } else {
            ToastUtils.showToast("搜索关键字不为空");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
