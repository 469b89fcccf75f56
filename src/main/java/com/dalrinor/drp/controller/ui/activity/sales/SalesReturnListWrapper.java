/*
 * Wraps an HTTP callback for the list of returns on a sales order. On success it first passes the
 * list size to the presenter's errorAction and then forwards the list, so two returns call
 * errorAction with 2. Failures go straight to the delegate without any count.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.drp.model.bean.DRPSalesReturnListByIdBean;

import java.util.List;

class SalesReturnListWrapper implements HttpInterface<List<DRPSalesReturnListByIdBean>> {
    final SalesDetailPresenter owner;
    final HttpInterface delegate;

    SalesReturnListWrapper(SalesDetailPresenter owner, HttpInterface delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(List<DRPSalesReturnListByIdBean> data) {
        owner.errorAction.call(data.size());
        delegate.onSuccess(data);
    }

    @Override
    public void onFail(String msg) {
        delegate.onFail(msg);
    }
}
