/*
 * Handles a restore reply: both outcomes hide loading and toast. Success also leaves edit mode if
 * it is on, then reloads via ApprovalRefreshRunnable after 500 ms.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.os.Handler;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class RecycleRestoreCallback extends ResultCallBack {
    final RecycleBinDeleteClickListener parent;

    RecycleRestoreCallback(RecycleBinDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(String message) {
        parent.activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object data) {
        parent.activity.dismissLoading();
        ToastUtils.showToast("恢复成功");
        if (parent.activity.editMode) {
            parent.activity.setRefreshEnabled(true);
            parent.activity.showDefaultBackView();
            parent.activity.toggleEditMode();
        }
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread
        // such as the main thread.
        new Handler().postDelayed(new ApprovalRefreshRunnable(RecycleRestoreCallback.this), 500);
    }
}
