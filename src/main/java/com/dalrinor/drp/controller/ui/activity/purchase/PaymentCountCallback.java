/*
 * Wraps another callback to report how many payment records came back. A non-empty result calls
 * the helper's onCountChanged with the record count first; every result and message is then
 * forwarded to the delegate unchanged.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;

class PaymentCountCallback extends Callback2<DRPPaymentListBean> {
    final PurchaseDetailViewHelper helper;
    final Callback2 delegate;

    PaymentCountCallback(PurchaseDetailViewHelper helper, Callback2 delegate) {
        this.helper = helper;
        this.delegate = delegate;
    }

    @Override public void onResult(DRPPaymentListBean data) {
        // A null or empty list skips the update, so a count of 0 is never reported; three records
        // report 3.
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            helper.onCountChanged.call(data.getData().size());
        }
        delegate.onResult(data);
    }

    @Override public void onMessage(String msg) {
        super.onMessage(msg);
        delegate.onMessage(msg);
    }
}
