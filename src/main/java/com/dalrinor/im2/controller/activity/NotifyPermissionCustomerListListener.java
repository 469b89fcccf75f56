/*
 * Waits for a Boolean database result and, when it is true, opens the secretary customer list. The
 * list is built from the title, type id and sub id captured at construction. Errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CRM2SecretaryCustomerListActivity;

class NotifyPermissionCustomerListListener implements DMListener<Boolean> {
    final NotifyPermissionActivity activity;
    final String title;
    final Integer typeId;
    final Integer subId;

    NotifyPermissionCustomerListListener(NotifyPermissionActivity activity, String title, Integer typeId, Integer subId) {
        this.activity = activity;
        this.title = title;
        this.typeId = typeId;
        this.subId = subId;
    }

    @Override
    public void onFinish(Boolean result) {
        // False leaves the loading view showing and does not navigate; unboxing a null result
        // throws NullPointerException.
        if (result) {
            activity.dismissLoading();
            CRM2SecretaryCustomerListActivity.start(activity, title, typeId, subId);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
