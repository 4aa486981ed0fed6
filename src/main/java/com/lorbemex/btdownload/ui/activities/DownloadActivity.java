/*
 * Lists unfinished downloads from DownloadViewModel and lets each be paused, resumed or deleted.
 * initView wires the clicks and asks for the list. The observer copies each result into infos and
 * builds a new plain-text adapter, so a row position is always the same index in infos. A tap
 * looks up the task by that position and opens a three-choice dialog whose choices call back into
 * the view model.
 */
package com.lorbemex.btdownload.ui.activities;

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
 * 正在下载：点击任务暂停、继续或删除
 */
@Route(path = Navigations.SEARCH_ACT_DOWNLOAD)
public class DownloadActivity extends BaseActivity<ActivityListBinding, DownloadViewModel> {

    /**
     * Mirror of the rows on screen; click positions index into it, so it must be replaced in the
     * same step as the adapter.
     */
    private final List<DownloadInfo> infos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        setTitle("正在下载");
        viewBinding.btnAction.setText("已完成的下载");
        viewBinding.btnAction.setOnClickListener(view -> Navigations.goActDownloadHistory());
        viewBinding.listView.setOnItemClickListener((parent, view, position, id) -> showActions(infos.get(position)));
        viewModel.findDownloadingList();
    }

    @Override
    protected void initObservers() {
        viewModel.updateDownloadLiveData.observe(this, list -> {
            infos.clear();
            infos.addAll(list);
            List<String> rows = new ArrayList<>();
            for (DownloadInfo info : list) {
                // A row reads name, percentage and state, for example "name  42.5%  下载中"; type 4
                // is the only value shown as paused.
                rows.add(info.getName() + "  " + info.getPercentage() + "%  " + (info.getType() == 4 ? "已暂停" : "下载中"));
            }
            // A new adapter on every update keeps rows and infos in the same order.
            viewBinding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        });
    }

    private void showActions(DownloadInfo info) {
        // Type 4 picks both the first action's label and the type sent back.
        boolean paused = info.getType() == 4;
        String[] actions = {paused ? "继续下载" : "暂停", "删除任务", "删除任务和文件"};
        new AlertDialog.Builder(this).setTitle(info.getName()).setItems(actions, (dialog, which) -> {
            if (which == 0) {
                // Toggles by link: a task with type 4 is sent 5, and any other type is sent 4.
                viewModel.updateDownloadInfo(info.getUrl(), paused ? 5 : 4, info.getName());
            } else {
                // Choice 1 deletes only the task; choice 2 also passes true to remove its files.
                viewModel.deleteDownloadInfo(info, which == 2);
            }
        }).show();
    }
}
