/*
 * Applies one page of tasks from the server to the main list. It stores the paging identity,
 * replaces or appends rows, refreshes the adapter and ends the refresh and load-more states. When
 * no tasks remain, it shows a no-record message. On failure it shows a toast and ends both states.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskCommonListBean;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;

class TaskMainListCallback implements HttpInterface<TaskCommonListBean<TaskListBean>> {
    final TaskMainListFragment taskMainFragment;

    TaskMainListCallback(TaskMainListFragment taskMainFragment) {
        this.taskMainFragment = taskMainFragment;
    }

    @Override
    public void onSuccess(TaskCommonListBean<TaskListBean> taskListBeanTaskCommonListBean) {
        // The identity from the response is stored on the fragment before the rows change.
        this.taskMainFragment.pageIdentity = taskListBeanTaskCommonListBean.getIdentity();
        // Page 1 replaces the rows and later pages append, e.g. page 2 adds its rows after page
        // 1's.
        if (this.taskMainFragment.page == 1) {
            this.taskMainFragment.taskList.clear();
        }
        this.taskMainFragment.taskList.addAll(taskListBeanTaskCommonListBean.getData());
        this.taskMainFragment.adapter.notifyDataSetChanged();
        if (this.taskMainFragment.plTaskMain != null) {
            this.taskMainFragment.plTaskMain.setRefreshComplete();
            this.taskMainFragment.plTaskMain.setLoadMoreComplete();
            // A page with fewer than 20 rows ends load-more, e.g. 12 rows end it; exactly 20 leave
            // it open.
            if (taskListBeanTaskCommonListBean.getData().size() < 20) {
                this.taskMainFragment.plTaskMain.setLoadMoreEnd();
            }
        }
        // Without an empty view the rows are shown and no empty state is set.
        if (this.taskMainFragment.emptyView == null) {
            return;
        }
        if (ListUtils.isEmpty(this.taskMainFragment.taskList)) {
            // The message is checked against the whole accumulated list, not just this page.
            this.taskMainFragment.emptyView.showMessage("暂无任务记录", R.mipmap.search_no_record_gray);
        } else {
            // 8 is View.GONE, which hides the empty view and frees its space.
            this.taskMainFragment.emptyView.setVisibility(8);
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
        if (this.taskMainFragment.plTaskMain != null) {
            this.taskMainFragment.plTaskMain.setRefreshComplete();
            this.taskMainFragment.plTaskMain.setLoadMoreComplete();
        }
    }
}
