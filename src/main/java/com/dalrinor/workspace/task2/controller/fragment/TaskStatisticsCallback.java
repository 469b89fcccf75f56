/*
 * Shows task statistics from the server in three text counters; on failure it only shows a toast.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskStatisticsBean;

class TaskStatisticsCallback implements HttpInterface<TaskStatisticsBean> {
    final TaskMainListFragment taskMainFragment;

    TaskStatisticsCallback(TaskMainListFragment taskMainFragment) {
        this.taskMainFragment = taskMainFragment;
    }

    @Override
    public void onSuccess(TaskStatisticsBean taskStatisticsBean) {
        // Nothing is set when the data is null or tvDoing is null; only tvDoing is checked before
        // all three views are written.
        if (taskStatisticsBean != null && this.taskMainFragment.tvDoing != null) {
            this.taskMainFragment.tvDoing.setText(taskStatisticsBean.getDoing() + "");
            this.taskMainFragment.tvExpired.setText(taskStatisticsBean.getExpired() + "");
            // The completion rate is shown with a percent sign, e.g. 85 becomes "85%".
            this.taskMainFragment.tvCompletedRate.setText(taskStatisticsBean.getCompleted_rate() + "%");
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
