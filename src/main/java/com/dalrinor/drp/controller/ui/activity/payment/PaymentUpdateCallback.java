/*
 * Handles the result of an update request on DRPPaymentActivity. Success passes the payload to
 * refreshList and hides loading; a message is toasted, loading hidden, and the list kept.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class PaymentUpdateCallback extends Callback2 {
    final DRPPaymentActivity activity;

    PaymentUpdateCallback(DRPPaymentActivity activity) {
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
