/*
 * Handles the reply to saving an editable payment detail. Success hides loading and closes the
 * screen. A message hides loading and shows a toast but leaves the screen open.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class PaymentDetailSaveCallback extends Callback2<Object> {

    final DRPPaymentDetailCanEditActivity activity;

    PaymentDetailSaveCallback(DRPPaymentDetailCanEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
