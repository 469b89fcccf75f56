/*
 * Ends a form delete request: both outcomes dismiss the loading indicator, then the optional
 * DMListener is told the result.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

class TaskFormDeleteCallback implements HttpInterface<Long> {
    final DMListener listener;
    final TaskFormDetailFragment formFragment;

    TaskFormDeleteCallback(TaskFormDetailFragment fragment, DMListener listener) {
        this.formFragment = fragment;
        this.listener = listener;
    }

    public void onFail(String str) {
        this.formFragment.dismissLoading();
        ToastUtils.showToast(str);
        // On failure the message is shown as a toast and also passed on as the listener's error.
        if (this.listener != null) {
            this.listener.onError(str);
        }
    }

    public void onSuccess(Long l) {
        this.formFragment.dismissLoading();
        // The form is reset to its default values before the listener receives true.
        this.formFragment.resetDefaultValues();
        if (this.listener != null) {
            this.listener.onFinish(true);
        }
    }
}
