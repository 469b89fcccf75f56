/*
 * Applies one page of the user's own project list to the list fragment. A response for page 1 is
 * treated as a refresh that replaces all rows, and later pages as load-more that appends rows. The
 * response identity is stored each time, the pull-to-refresh layout is finished when present, and
 * the empty view follows the final row count. On error the listener toasts and finishes the
 * refresh or load-more without touching the page.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskCommonListBean;
import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;

import java.util.List;

/** 获取项目列表 */
class ProjectMainListListener implements DMListener<TaskCommonListBean<TaskProjectListBean>> {
    final ProjectMainListFragment fragment;

    ProjectMainListListener(ProjectMainListFragment f) {
        fragment = f;
    }

    @Override
    public void onFinish(TaskCommonListBean<TaskProjectListBean> data) {
        fragment.dismissLoading();

        List<TaskProjectListBean> list = data.getData();
        fragment.identity = data.getIdentity();
        if (fragment.page == 1) {
            fragment.items.clear();
            fragment.items.addAll(list);
            if (fragment.plProjectMain != null) {
                fragment.plProjectMain.finishRefresh();
            }
            // The page moves to 2 only when rows came back, so an empty first page leaves page at
            // 1.
            if (!ListUtils.isEmpty(list)) fragment.page = 2;
        } else {
            if (ListUtils.isEmpty(list)) {
                // 无更多数据了
                if (fragment.plProjectMain != null) {
                    fragment.plProjectMain.finishLoadMore(true);
                }
            } else {
                // Example: page 2 returns rows, so page becomes 3 and the rows are appended; if
                // page 3 then returns none, page stays 3 and loading is finished with the
                // no-more-data flag.
                fragment.page++;
                fragment.items.addAll(list);
                if (fragment.plProjectMain != null) {
                    fragment.plProjectMain.finishLoadMore(false);
                }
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
        if (fragment.plProjectMain == null) return;
        // The page is unchanged here, so a retry asks for the same page again.
        if (fragment.page == 1) {
            fragment.plProjectMain.finishRefresh();
        } else {
            fragment.plProjectMain.finishLoadMore(false);
        }
    }
}
