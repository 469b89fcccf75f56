/*
 * Handles the result of voiding an order return on the return detail screen. Both outcomes hide
 * the loading indicator. A failure toasts the message after the base handler runs. Success toasts
 * a confirmation and finishes the activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderVoidCallback extends ResultCallBack {
    final ServiceOrderReturnDetailActivity activity;

    OrderVoidCallback(ServiceOrderReturnDetailActivity activity) {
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
        ToastUtils.showToast("订单作废成功");
        activity.finish();
    }
}
