/*
 * Applies one page of subordinates' projects to the list fragment with the same page rules as the
 * own-project listener. Page 1 replaces the rows and finishes the refresh, later pages append and
 * finish load-more, and the empty view follows the final row count. The pull-to-refresh layout is
 * used without a null check, so it must be bound when a response or error arrives.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskCommonListBean;
import com.dalrinor.workspace.task2.model.bean.TaskProjectUnderListBean;

import java.util.List;

/** 获取下属项目列表 */
class ProjectMainUnderListListener implements DMListener<TaskCommonListBean<TaskProjectUnderListBean>> {
    final ProjectMainListFragment fragment;

    ProjectMainUnderListListener(ProjectMainListFragment f) {
        fragment = f;
    }

    @Override
    public void onFinish(TaskCommonListBean<TaskProjectUnderListBean> data) {
        fragment.dismissLoading();

        List<TaskProjectUnderListBean> list = data.getData();
        fragment.identity = data.getIdentity();
        if (fragment.page == 1) {
            fragment.items.clear();
            fragment.items.addAll(list);
            fragment.plProjectMain.finishRefresh();
            // The page advances to 2 only when the first page had rows.
            if (!ListUtils.isEmpty(list)) fragment.page = 2;
        } else {
            if (ListUtils.isEmpty(list)) {
                // 无更多数据了
                fragment.plProjectMain.finishLoadMore(true);
            } else {
                // A non-empty later page advances the page and passes false to finishLoadMore, so
                // loading more stays possible.
                fragment.page++;
                fragment.items.addAll(list);
                fragment.plProjectMain.finishLoadMore(false);
            }
        }
        if (ListUtils.isEmpty(fragment.items)) {
            fragment.emptyView.showMessage("当前没有相关项目", R.drawable.task_empty);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String errorMsg) {
        fragment.dismissLoading();
        ToastUtils.showToast(errorMsg);
        // The page is left unchanged on error, so a retry requests the same page.
        if (fragment.page == 1) {
            fragment.plProjectMain.finishRefresh();
        } else {
            fragment.plProjectMain.finishLoadMore(false);
        }
    }
}
