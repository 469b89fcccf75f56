/*
 * Handles supplier purchases returned by a pull-to-refresh. It discards the accumulated
 * purchaseItems, keeps only the new data, regroups it by date into the displayed items, and ends
 * the refresh gesture.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class SupplierPurchaseRefreshCallback extends Callback2<DRPSupplierPurchaseBillBean> {
    final DRPSupplierDetailPurchaseFragment fragment;

    SupplierPurchaseRefreshCallback(DRPSupplierDetailPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPSupplierPurchaseBillBean result) {
        this.fragment.items.clear();
        // Clearing purchaseItems drops pages added by load-more, so the list restarts from this
        // result.
        this.fragment.purchaseItems.clear();

        if (result != null && result.getData() != null && result.getData().size() > 0) {
            this.fragment.purchaseItems.addAll(result.getData());
            // On a non-empty result, pageIndex grows by one from its current value rather than
            // being set, for example 1 becomes 2.
            this.fragment.pageIndex += 1;
        }

        this.fragment.items.addAll(this.fragment.presenter.groupByDate(this.fragment.purchaseItems));
        // placeholder item for the empty view
        if (this.fragment.items.size() == 0) {
            this.fragment.items.add("empty");
        }

        // The refresh is ended whether or not data arrived.
        this.fragment.overScrollLayout.finishRefresh();
    }

    @Override
    public void onMessage(String error) {
        super.onMessage(error);
        // The error path also ends the refresh before showing the toast.
        fragment.overScrollLayout.finishRefresh();
        ToastUtils.showToast(error);
    }
}
