/*
 * Opens the approval detail screen for msg once a check returns true. On false nothing happens,
 * and errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ApprovalMessage;
import com.dalrinor.workspace.oa.controller.activity.ApprovalUnknownDetailActivity;

class ApprovalOpenListener implements DMListener<Boolean> {
    final NotifyPermissionActivity activity;
    final ApprovalMessage msg;

    ApprovalOpenListener(NotifyPermissionActivity activity, ApprovalMessage msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void onFinish(Boolean result) {
        // Unboxes result, so a null value throws NullPointerException; only true opens the screen.
        if (result) {
            // State is reset before the detail screen starts, and msg's id selects the record
            // shown.
            activity.resetState();
            ApprovalUnknownDetailActivity.start(activity, msg.getId());
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
