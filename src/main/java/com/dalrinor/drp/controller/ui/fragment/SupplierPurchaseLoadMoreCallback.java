/*
 * Handles a further page of supplier purchases. It appends the page to the fragment's accumulated
 * purchaseItems, rebuilds the displayed items by grouping them by date through the presenter, and
 * ends the load-more gesture. It writes the fragment's fields directly, sharing that state with
 * the refresh callback.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class SupplierPurchaseLoadMoreCallback extends Callback2<DRPSupplierPurchaseBillBean> {
    final DRPSupplierDetailPurchaseFragment fragment;

    SupplierPurchaseLoadMoreCallback(DRPSupplierDetailPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPSupplierPurchaseBillBean result) {
        // items is rebuilt on each call, and purchaseItems only grows here.
        this.fragment.items.clear();

        if (result != null && result.getData() != null && result.getData().size() > 0) {
            this.fragment.purchaseItems.addAll(result.getData());
            // pageIndex advances only for a non-empty page, for example from 3 to 4.
            this.fragment.pageIndex += 1;
        }

        this.fragment.items.addAll(this.fragment.presenter.groupByDate(this.fragment.purchaseItems));

        // A page with data ends loading with false. A null or empty page ends it with true.
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            this.fragment.overScrollLayout.finishLoadMore(false);
        } else {
            this.fragment.overScrollLayout.finishLoadMore(true);
        }

        // placeholder item for the empty view
        if (this.fragment.items.size() == 0) {
            this.fragment.items.add("empty");
        }
    }

    @Override
    public void onMessage(String error) {
        super.onMessage(error);
        // An error ends loading with false before the toast.
        fragment.overScrollLayout.finishLoadMore(false);
        ToastUtils.showToast(error);
    }
}
