/*
 * Handles the result of a save request on DRPPaymentActivity. The returned payload goes to
 * refreshList and loading is hidden; a message is toasted and the list stays as it was.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class PaymentSaveCallback extends Callback2 {
    final DRPPaymentActivity activity;

    PaymentSaveCallback(DRPPaymentActivity activity) {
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
