/*
 * Merges one page of projects into the selection screen and ends the refresh or load-more state.
 * The identity from the reply is saved on the activity, and page tracks the next page to request.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskCommonListBean;
import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;

import java.util.List;

class ProjectSelectLoadCallback implements DMListener<TaskCommonListBean<TaskProjectListBean>> {
    final TaskProjectSelectActivity activity;

    ProjectSelectLoadCallback(TaskProjectSelectActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onFinish(TaskCommonListBean<TaskProjectListBean> data) {
        List<TaskProjectListBean> list = data.getData();
        activity.lastIdentity = data.getIdentity();
        // Page 1 is a refresh: the list is replaced, and page moves to 2 only when rows came back,
        // so an empty first result leaves page at 1.
        if (activity.page == 1) {
            activity.items.clear();
            activity.items.addAll(list);
            activity.plProjectMain.finishRefresh();
            if (!ListUtils.isEmpty(list)) {
                activity.page = 2;
            }
        } else {
            // On later pages, an empty result ends load-more with true. A non-empty result adds
            // the rows, advances page by one and passes false; for example, page 3 with rows
            // becomes 4.
            if (ListUtils.isEmpty(list)) {
                activity.plProjectMain.finishLoadMore(true);
            } else {
                activity.page++;
                activity.items.addAll(list);
                activity.plProjectMain.finishLoadMore(false);
            }
        }
        // The empty message depends on the merged list, not on this page alone.
        if (ListUtils.isEmpty(activity.items)) {
            activity.emptyView.showMessage("暂无项目记录", R.mipmap.search_no_record_gray);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Whichever indicator matches the current page is stopped so the list does not stay spinning
     * after a failure.
     */
    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
        if (activity.page == 1) {
            activity.plProjectMain.finishRefresh();
        } else {
            activity.plProjectMain.finishLoadMore(false);
        }
    }
}
