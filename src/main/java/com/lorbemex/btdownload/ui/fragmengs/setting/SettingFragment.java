/*
 * Settings tab: shows the user id from AppConfig and the app version code with a V prefix, and
 * routes three rows to the downloading, favorites and disclaimer screens.
 */
package com.lorbemex.btdownload.ui.fragmengs.setting;

import com.dzh.xbqcore.base.BaseFragment;
import com.dzh.xbqcore.base.BaseViewModel;
import com.dzh.xbqcore.utils.PublicUtils;
import com.lorbemex.btdownload.AppConfig;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.FragmentSettingBinding;
import com.lorbemex.btdownload.utils.Navigations;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment<FragmentSettingBinding, BaseViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {
        viewBinding.tvUid.setText("用户id:" + AppConfig.getUid());
        // Shows the version code, not the version name; code 12 displays as V12.
        viewBinding.tvAppVersion.setText("V" + PublicUtils.getAppVersionCode());
        // Opens the downloading list; finished downloads are reached from that screen's button.
        viewBinding.rlDownloadRecord.setOnClickListener(view -> Navigations.goActDownload());
        viewBinding.rlFavorite.setOnClickListener(view -> Navigations.goActFavorite());
        viewBinding.rlDisclaimer.setOnClickListener(view -> Navigations.goActProtocol());
    }

    @Override
    protected void initObservers() {
    }
}
