/*
 * Static text page: it puts a title and a body from string resources into one TextView and
 * observes nothing. FaqActivity extends it and overrides only initView, so the layout and the
 * empty observers are shared.
 */
package com.lorbemex.btdownload.ui.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dzh.xbqcore.base.BaseActivity;
import com.dzh.xbqcore.base.BaseViewModel;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityTextBinding;
import com.lorbemex.btdownload.utils.Navigations;

/**
 * 免责声明
 */
@Route(path = Navigations.SEARCH_ACT_PROTOCOL)
public class ProtocolActivity extends BaseActivity<ActivityTextBinding, BaseViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        setTitle(R.string.protocol_title);
        viewBinding.tvText.setText(R.string.protocol_text);
    }

    @Override
    protected void initObservers() {
    }
}
