/*
 * Reports deleting an order receipt from the receipt detail screen; a failure runs base handling
 * first, then dismisses loading and toasts the message, while a success confirms the deletion and
 * closes the screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceOrderReceiveDeleteCallback extends ResultCallBack {

    final ServiceOrderReceiveDetailActivity activity;

    ServiceOrderReceiveDeleteCallback(ServiceOrderReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("订单回款删除成功");
        activity.finish();
    }
}
