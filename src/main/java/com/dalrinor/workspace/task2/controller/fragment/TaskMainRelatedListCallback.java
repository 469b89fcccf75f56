/*
 * Applies one page of related tasks to the main list, the same way as the plain list callback but
 * with its own empty message and icon. It stores the paging identity, replaces or appends rows,
 * ends the refresh and load-more states, and shows the empty state when no tasks remain. On
 * failure it shows a toast and ends both states.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskCommonListBean;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;

class TaskMainRelatedListCallback implements HttpInterface<TaskCommonListBean<TaskListBean>> {
    final TaskMainListFragment taskMainFragment;

    TaskMainRelatedListCallback(TaskMainListFragment taskMainFragment) {
        this.taskMainFragment = taskMainFragment;
    }

    @Override
    public void onSuccess(TaskCommonListBean<TaskListBean> taskListBeanTaskCommonListBean) {
        // The response identity is stored on the fragment before the rows change.
        this.taskMainFragment.pageIdentity = taskListBeanTaskCommonListBean.getIdentity();
        // Page 1 replaces the rows and any later page appends, e.g. page 3 adds its rows after
        // pages 1 and 2.
        if (this.taskMainFragment.page == 1) {
            this.taskMainFragment.taskList.clear();
        }
        this.taskMainFragment.taskList.addAll(taskListBeanTaskCommonListBean.getData());
        this.taskMainFragment.adapter.notifyDataSetChanged();
        if (this.taskMainFragment.plTaskMain != null) {
            this.taskMainFragment.plTaskMain.setRefreshComplete();
            this.taskMainFragment.plTaskMain.setLoadMoreComplete();
            // Fewer than 20 rows ends load-more, e.g. 7 rows end it; a full page of 20 leaves it
            // open.
            if (taskListBeanTaskCommonListBean.getData().size() < 20) {
                this.taskMainFragment.plTaskMain.setLoadMoreEnd();
            }
        }
        // With no empty view there is no empty state to update.
        if (this.taskMainFragment.emptyView == null) {
            return;
        }
        if (ListUtils.isEmpty(this.taskMainFragment.taskList)) {
            // Emptiness is checked on the whole accumulated list, and the related-task message and
            // drawable are used.
            this.taskMainFragment.emptyView.showMessage("当前没有相关任务", R.drawable.task_empty);
        } else {
            // 8 is View.GONE, which hides the empty view once rows exist.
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
