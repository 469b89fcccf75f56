/*
 * Wraps another callback to report a payment count. When the payment list has at least one entry,
 * its size goes to the presenter's resultAction first; the result is then forwarded unchanged, and
 * messages are forwarded too.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;

class PaymentCountListener extends Callback2<DRPPaymentListBean> {
    final SalesDetailPresenter owner;
    final Callback2 delegate;

    PaymentCountListener(SalesDetailPresenter owner, Callback2 delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onResult(DRPPaymentListBean result) {
        // Example: three payments call resultAction with 3, while an empty or null list skips it
        // and goes straight to the delegate.
        if(result != null && result.getData() != null && result.getData().size() > 0) {
            owner.resultAction.call(result.getData().size());
        }
        delegate.onResult(result);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        delegate.onMessage(msg);
    }
}
