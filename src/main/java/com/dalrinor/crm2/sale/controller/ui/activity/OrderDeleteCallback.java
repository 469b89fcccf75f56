/*
 * Handles the result of deleting an order from the detail screen: both outcomes hide the loading
 * state, a failure shows the error, and success closes the screen and shows a confirmation toast.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderDeleteCallback extends ResultCallBack {
    final OrderDetailActivity activity;

    OrderDeleteCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object o) {
        // Loading is dismissed before finish so no loading state is left on the closing screen.
        activity.dismissLoading();
        activity.finish();
        ToastUtils.showToast("订单删除成功");
    }
}
