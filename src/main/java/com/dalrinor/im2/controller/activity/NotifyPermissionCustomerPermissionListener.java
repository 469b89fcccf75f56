/*
 * Waits for a Boolean database result and, when it is true, opens the customer permission screen
 * for the message's id. Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.im2.model.bean.CRM2Message;

class NotifyPermissionCustomerPermissionListener implements DMListener<Boolean> {
    final NotifyPermissionActivity activity;
    final CRM2Message message;

    NotifyPermissionCustomerPermissionListener(NotifyPermissionActivity activity, CRM2Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onFinish(Boolean result) {
        if (result) {
            activity.dismissLoading();
            // The third argument is passed as a fixed 1 on every call from this listener.
            CustomerPermissionActivity.startPermission(activity, message.getId(), 1);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
