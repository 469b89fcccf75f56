/*
 * Wraps another sales-list callback so that a positive total also updates a count on the customer
 * detail loader. Every result and message is still forwarded to the wrapped delegate.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSalesListBean;

class SalesTotalCallback extends Callback2<DRPSalesListBean> {

    final CustomerDetailLoader totalCallback;
    final Callback2<DRPSalesListBean> delegate;

    SalesTotalCallback(CustomerDetailLoader totalCallback, Callback2<DRPSalesListBean> delegate) {
        this.totalCallback = totalCallback;
        this.delegate = delegate;
    }

    @Override
    public void onResult(DRPSalesListBean result) {
        // The count is updated only when the total is above zero. For example, a total of 5
        // triggers onCountChange(5), while a total of 0 or a null result leaves the count alone.
        // The delegate still receives the result in all three cases.
        if (result != null && result.getTotal() > 0) {
            totalCallback.onCountChange.call(result.getTotal());
        }
        delegate.onResult(result);
    }

    @Override
    public void onMessage(String msg) {
        // The base handler runs before the delegate sees the message.
        super.onMessage(msg);
        delegate.onMessage(msg);
    }
}
