/*
 * Handles the result of deleting an order receipt. Both paths hide the loading indicator. Failure
 * shows the returned message as a toast and stays on screen, while success shows a fixed
 * confirmation toast and finishes the detail activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderReceiveDeleteCallback extends ResultCallBack {
    final OrderReceiveDetailActivity activity;

    OrderReceiveDeleteCallback(OrderReceiveDetailActivity orderReceiveDetailActivity) {
        this.activity = orderReceiveDetailActivity;
    }

    @Override
    public void onFail(String str) {
        super.onFail(str);
        this.activity.dismissLoading();
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.dismissLoading();
        ToastUtils.showToast("订单回款删除成功");
        this.activity.finish();
    }
}
