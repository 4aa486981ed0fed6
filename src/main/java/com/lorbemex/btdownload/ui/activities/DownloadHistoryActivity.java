/*
 * Shows finished downloads by name and lets each record be deleted, with or without its files. It
 * shares DownloadViewModel and the list layout with the downloading screen, but loads through
 * findDownloadedList and observes updateDownloadedLiveData. infos mirrors the shown rows, so a
 * tapped position selects the matching record.
 */
package com.lorbemex.btdownload.ui.activities;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dzh.xbqcore.base.BaseActivity;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityListBinding;
import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.ui.viewmodel.DownloadViewModel;
import com.lorbemex.btdownload.utils.Navigations;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成的下载：点击删除记录
 */
@Route(path = Navigations.SEARCH_ACT_DOWNLOAD_HISTORY)
public class DownloadHistoryActivity extends BaseActivity<ActivityListBinding, DownloadViewModel> {

    private final List<DownloadInfo> infos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        setTitle("已完成的下载");
        // The shared layout's action button has no use here; GONE also frees its space.
        viewBinding.btnAction.setVisibility(View.GONE);
        viewBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            DownloadInfo info = infos.get(position);
            new AlertDialog.Builder(this).setTitle(info.getName()).setItems(new String[]{"删除记录", "删除记录和文件"},
                    (dialog, which) -> viewModel.deleteDownloadSuccess(info, which == 1)).show();
        });
        viewModel.findDownloadedList();
    }

    @Override
    protected void initObservers() {
        viewModel.updateDownloadedLiveData.observe(this, list -> {
            infos.clear();
            infos.addAll(list);
            List<String> rows = new ArrayList<>();
            for (DownloadInfo info : list) {
                rows.add(info.getName());
            }
            viewBinding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        });
    }
}
