/*
 * Wraps a caller's callback for the order load started by
 * SupplierPurchaseBillPresenter.loadPurchaseBillsReversed: a positive total is first reported
 * through the presenter's primaryTotalCallback, then the response or message goes on to the caller
 * unchanged.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;
import com.dalrinor.common.callback2.Callback2;

class PrimaryTotalCallback extends Callback2<DRPSupplierPurchaseBillBean> {
    final SupplierPurchaseBillPresenter parent;
    final Callback2<DRPSupplierPurchaseBillBean> callback;

    PrimaryTotalCallback(SupplierPurchaseBillPresenter parent, Callback2<DRPSupplierPurchaseBillBean> callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onResult(DRPSupplierPurchaseBillBean response) {
        if (response != null) {
            // A null response or a total of 0 skips the report but still reaches the caller.
            if (response.getTotal() > 0) {
                parent.primaryTotalCallback.call(response.getTotal());
            }
        }
        callback.onResult(response);
    }
    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        callback.onMessage(message);
    }
}
