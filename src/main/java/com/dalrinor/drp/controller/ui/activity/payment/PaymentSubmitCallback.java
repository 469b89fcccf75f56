/*
 * Handles the result of a submit request on DRPPaymentActivity. The payload is passed to
 * refreshList before loading is hidden; on a message only a toast is shown and loading hidden.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class PaymentSubmitCallback extends Callback2 {
    final DRPPaymentActivity activity;

    PaymentSubmitCallback(DRPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        activity.refreshList(o);
        activity.dismissLoading();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
