/*
 * Hosts three tabs in one container. Each tab TextView maps by index to a fragment created once
 * with the activity, and showTab swaps that fragment in and marks only its tab as selected. Tab 0
 * is shown first.
 */
package com.lorbemex.btdownload.ui.activities;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dzh.xbqcore.base.BaseActivity;
import com.dzh.xbqcore.base.BaseViewModel;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityMainBinding;
import com.lorbemex.btdownload.ui.fragmengs.mine.MineFragment;
import com.lorbemex.btdownload.ui.fragmengs.search.SearchFragment;
import com.lorbemex.btdownload.ui.fragmengs.setting.SettingFragment;
import com.lorbemex.btdownload.utils.Navigations;

/**
 * 主页：首页、设置、我的三个标签
 */
@Route(path = Navigations.SEARCH_ACT_MAIN)
public class MainActivity extends BaseActivity<ActivityMainBinding, BaseViewModel> {

    /**
     * Order must match tabs in initView: index 0 search, 1 setting, 2 mine.
     */
    private final Fragment[] fragments = {new SearchFragment(), new SettingFragment(), new MineFragment()};
    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{viewBinding.tvHome, viewBinding.tvSetting, viewBinding.tvMine};
        for (int i = 0; i < tabs.length; i++) {
            // An effectively final copy of i for the lambda to capture.
            int index = i;
            tabs[i].setOnClickListener(view -> showTab(index));
        }
        showTab(0);
    }

    @Override
    protected void initObservers() {
    }

    private void showTab(int index) {
        // commitNow applies the swap immediately, so the content and the tab highlight change
        // together; the same fragment instances are reused on every switch.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragments[index]).commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
