/*
 * Reuses ProtocolActivity's text layout and empty observers, and replaces only the title and body
 * that initView sets.
 */
package com.lorbemex.btdownload.ui.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.utils.Navigations;

/**
 * 常见问题：与免责声明相同的文字页
 */
@Route(path = Navigations.SEARCH_ACT_FAQ)
public class FaqActivity extends ProtocolActivity {

    @Override
    protected void initView() {
        setTitle(R.string.faq_title);
        viewBinding.tvText.setText(R.string.faq_text);
    }
}
