/*
 * Reports deleting an order from the order detail screen: a failure runs base handling, dismisses
 * loading and toasts the error, while a success dismisses loading, finishes the activity and only
 * then shows its confirmation toast.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceOrderDeleteCallback extends ResultCallBack {

    final ServiceOrderDetailActivity activity;

    ServiceOrderDeleteCallback(ServiceOrderDetailActivity activity) {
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
        activity.finish();
        ToastUtils.showToast("订单删除成功");
    }
}
