/*
 * Builds the profile screen. initView attaches click handlers to four cards: two open web pages
 * through NavigationUtils.goActWeb, one opens the FAQ screen, and one copies the support address.
 * It then fills the version, support-address and user-id labels. The privacy page address is a
 * fixed URL with the app name appended as its query value.
 */
package com.lorbemex.btdownload.ui.fragmengs.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.dzh.xbqcore.base.BaseFragment;
import com.dzh.xbqcore.base.BaseViewModel;
import com.dzh.xbqcore.utils.NavigationUtils;
import com.dzh.xbqcore.utils.PublicUtils;
import com.lorbemex.btdownload.AppConfig;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.FragmentMineBinding;
import com.lorbemex.btdownload.utils.Navigations;

public class MineFragment extends BaseFragment<FragmentMineBinding, BaseViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        viewBinding.cvXieyi.setOnClickListener(view -> NavigationUtils.goActWeb(getContext(), AppConfig.getCompanyName()));
        viewBinding.cvZhengce.setOnClickListener(view -> {
            String url = "https://api.example/static/privacy.html?n=" + PublicUtils.getAppName();
            NavigationUtils.goActWeb(getActivity(), "隐私政策", url, AppConfig.getCompanyName());
        });
        viewBinding.cvFaq.setOnClickListener(view -> Navigations.goActFaq());

        // The label text is read when the card is clicked, not now, so the copy picks up the
        // address set just below.
        viewBinding.cvKefu.setOnClickListener(view -> copyToClipboard(viewBinding.tvKefu.getText().toString()));
        viewBinding.tvAppVersion.setText("版本号: V" + PublicUtils.getAppVersionCode());
        viewBinding.tvKefu.setText("support@mail.example");
        viewBinding.tvId.setText("用户id:"+AppConfig.getUid());
    }

    @Override
    protected void initObservers() {
    }

    /**
     * Returns quietly when the fragment is detached. Otherwise it gets the clipboard through the
     * application context, stores the text under a plain-text clip, and echoes the copied text in
     * a short toast.
     */
    private void copyToClipboard(String content) {
        if (getContext() == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getContext().getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
        Toast.makeText(getContext(), "已复制: " + content, Toast.LENGTH_SHORT).show();
    }
}
