/*
 * Handles a permission answer for viewing a CRM notification's customer. If allowed, prepareAction
 * runs and the customer permission screen opens for the customer uid with the argument 1 rather
 * than 2. A false answer is ignored, and errors are passed to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.im2.model.bean.CRM2Message;

class NotifyCustomerUidViewListener implements DMListener<Boolean> {
    final NotifyPermissionActivity activity;
    final CRM2Message message;

    NotifyCustomerUidViewListener(NotifyPermissionActivity notifyPermissionActivity, CRM2Message message) {
        this.activity = notifyPermissionActivity;
        this.message = message;
    }

    @Override 
    public void onFinish(Boolean allowed) {
        // Unboxing requires a non-null Boolean. prepareAction always runs before the permission
        // screen is started.
        if (allowed.booleanValue()) {
            this.activity.prepareAction();
            CustomerPermissionActivity.startPermission(this.activity, this.message.getCustomerUid(), 1);
        }
    }

    @Override 
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
