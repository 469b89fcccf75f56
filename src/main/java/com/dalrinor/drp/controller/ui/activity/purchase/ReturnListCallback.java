/*
 * Wraps another callback to report how many returns were loaded. A non-null list sends its size to
 * the helper's onTotalChanged before the list is forwarded, and messages are forwarded unchanged.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnBean;

import java.util.List;

class ReturnListCallback extends Callback2<List<DRPPurchaseReturnBean>> {
    final PurchaseDetailViewHelper helper;
    final Callback2 delegate;

    ReturnListCallback(PurchaseDetailViewHelper helper, Callback2 delegate) {
        this.helper = helper;
        this.delegate = delegate;
    }

    @Override public void onResult(List<DRPPurchaseReturnBean> dataBeen) {
        // An empty list still reports 0; only a null list skips the update.
        if (dataBeen != null) {
            helper.onTotalChanged.call(dataBeen.size());
        }
        delegate.onResult(dataBeen);
    }

    @Override public void onMessage(String msg) {
        super.onMessage(msg);
        delegate.onMessage(msg);
    }
}
