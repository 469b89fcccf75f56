/*
 * Handles a permission answer for a CRM notification. If allowed, prepareAction runs and the
 * customer permission screen is started with the message id and the argument 2. Otherwise nothing
 * happens. Database errors are forwarded to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.im2.model.bean.CRM2Message;

class NotifyMessageIdEditListener implements DMListener<Boolean> {
    final NotifyPermissionActivity activity;
    final CRM2Message message;

    NotifyMessageIdEditListener(NotifyPermissionActivity notifyPermissionActivity, CRM2Message message) {
        this.activity = notifyPermissionActivity;
        this.message = message;
    }

    @Override 
    public void onFinish(Boolean allowed) {
        // The callback must pass a non-null Boolean, since it is unboxed before the branch.
        if (allowed.booleanValue()) {
            this.activity.prepareAction();
            CustomerPermissionActivity.startPermission(this.activity, this.message.getId(), 2);
        }
    }

    @Override 
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
