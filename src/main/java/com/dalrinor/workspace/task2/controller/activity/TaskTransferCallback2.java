/*
 * Closes the stage choice sheet whatever the transfer result. On success the activity reloads its
 * stages, and on failure a toast shows the message.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class TaskTransferCallback2 implements HttpInterface<Object> {
    final StageTransferItemListener owner;

    TaskTransferCallback2(StageTransferItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String msg) {
        owner.dialog.dismiss();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        owner.dialog.dismiss();
        owner.owner.owner.owner.activity.loadStages();
    }

}
