/*
 * Wraps the caller's payment-customer callback. A result with a total above zero is first reported
 * through the loader's onTotalChange; then every result, including null, and every message is
 * forwarded unchanged.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPaymentCustomerListBean;

class PaymentCustomerTotalCallback extends Callback2<DRPPaymentCustomerListBean> {
    final CustomerDetailLoader loader;
    final Callback2 callback;

    PaymentCustomerTotalCallback(CustomerDetailLoader loader, Callback2 callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(DRPPaymentCustomerListBean result) {
        if (result != null && result.getTotal() > 0) {
            this.loader.onTotalChange.call(result.getTotal());
        }
        this.callback.onResult(result);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        this.callback.onMessage(message);
    }
}
