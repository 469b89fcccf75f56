/*
 * Serves as a request callback for the task detail screen: it ignores a returned task id and shows
 * the message in a long toast on failure.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class TaskDetailSimpleCallback implements HttpInterface<Long> {
    final TaskDetailActivity activity;

    TaskDetailSimpleCallback(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Long taskId) {

    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showLongToast(msg);
    }
}
