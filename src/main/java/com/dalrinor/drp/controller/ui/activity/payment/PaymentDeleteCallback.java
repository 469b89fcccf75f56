/*
 * Passes the untyped payload straight to the activity, since the callback has no type parameter,
 * and hides the loading indicator on both paths. On a message the list is left unchanged and the
 * text is toasted.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * Result of loading the next page. Success is routed to appendList, not refreshList.
 */
class PaymentDeleteCallback extends Callback2 {
    final DRPPaymentActivity activity;

    PaymentDeleteCallback(DRPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        activity.appendList(o);
        activity.dismissLoading();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
