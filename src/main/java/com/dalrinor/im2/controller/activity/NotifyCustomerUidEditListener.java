/*
 * Acts on a permission check for a CRM notification. When allowed, the activity runs prepareAction
 * and then opens the customer permission screen for the message's customer uid with the argument
 * 2. A false result does nothing, and errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.im2.model.bean.CRM2Message;

class NotifyCustomerUidEditListener implements DMListener<Boolean> {
    final NotifyPermissionActivity activity;
    final CRM2Message message;

    NotifyCustomerUidEditListener(NotifyPermissionActivity notifyPermissionActivity, CRM2Message message) {
        this.activity = notifyPermissionActivity;
        this.message = message;
    }

    @Override 
    public void onFinish(Boolean allowed) {
        // The Boolean is unboxed, so the callback must deliver a non-null value or this line
        // throws NullPointerException.
        if (allowed.booleanValue()) {
            this.activity.prepareAction();
            CustomerPermissionActivity.startPermission(this.activity, this.message.getCustomerUid(), 2);
        }
    }

    @Override 
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
