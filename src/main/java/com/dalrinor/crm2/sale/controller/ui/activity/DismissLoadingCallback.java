/*
 * Ends the loading indicator on CRMCustomerMapViewActivity when a Boolean-result database task
 * finishes, whatever the value. Errors go to DatabaseCallbackUtils.notifyError, and that path does
 * not call dismissLoading here.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class DismissLoadingCallback implements DMListener<Boolean> {
    final CRMCustomerMapViewActivity activity;

    DismissLoadingCallback(CRMCustomerMapViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean aBoolean) {
        activity.dismissLoading();
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
