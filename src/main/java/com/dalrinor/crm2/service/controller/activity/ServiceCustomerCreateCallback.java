/*
 * Closes out customer creation: either outcome dismisses the loading indicator, a failure shows
 * the error and leaves the form open, and a success shows the create_success string resource and
 * finishes the activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceCustomerCreateCallback extends ResultCallBack<Object> {

    final ServiceCustomerCreateActivity activity;

    ServiceCustomerCreateCallback(ServiceCustomerCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToastRes(R.string.create_success);
        activity.finish();
    }
}
