/*
 * Opens the customer import screen for a product-import notice once the permission check returns
 * true. The message id is attached under the key "extra_id". A false answer does nothing, and
 * errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerImportActivity;
import com.dalrinor.im2.model.bean.DRPProductImportMessage;

class NotifyImportProductListener implements DMListener<Boolean> {
    final NotifyPermissionActivity activity;
    final DRPProductImportMessage message;

    NotifyImportProductListener(NotifyPermissionActivity notifyPermissionActivity, DRPProductImportMessage dRPProductImportMessage) {
        this.activity = notifyPermissionActivity;
        this.message = dRPProductImportMessage;
    }

    @Override 
    public void onFinish(Boolean allowed) {
        // The Boolean is unboxed, so it must not be null. Only the allowed branch builds and
        // starts the intent.
        if (allowed.booleanValue()) {
            this.activity.prepareAction();
            Intent i = new Intent(this.activity, CustomerImportActivity.class);
            i.putExtra("extra_id", this.message.getId());
            this.activity.prepareAction();
            this.activity.startActivity(i);
        }
    }

    @Override 
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
