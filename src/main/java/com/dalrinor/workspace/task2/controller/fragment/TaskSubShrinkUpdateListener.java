/*
 * Server callback for a status update on one task. On success it moves the task between groups,
 * and on failure it shows a long toast and refreshes the adapter; the loading indicator is
 * dismissed in both cases.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskShrinkBean;

class TaskSubShrinkUpdateListener implements HttpInterface<Long> {
    final TaskShrinkBean shrinkBean;
    final TaskSubFragment taskSubFragment;

    TaskSubShrinkUpdateListener(TaskSubFragment taskSubFragment, TaskShrinkBean shrinkBean) {
        this.taskSubFragment = taskSubFragment;
        this.shrinkBean = shrinkBean;
    }

    @Override
    public void onSuccess(Long aLong) {
        // The returned Long is ignored; the bean held since construction is the one that moves.
        taskSubFragment.moveTaskBetweenGroups(this.shrinkBean);
        taskSubFragment.dismissLoading();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showLongToast(error);
        taskSubFragment.dismissLoading();
        // The adapter is refreshed after a failure so the rows redraw from the current data.
        taskSubFragment.notifyAdapter();
    }
}
