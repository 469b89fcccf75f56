/*
 * Handles supplier purchase bills returned by a pull-to-refresh. It discards earlier pages, keeps
 * only the new data, regroups it by date into the displayed items, and ends the refresh gesture.
 * Its load-more counterpart then builds on the billItems and pageIndex set here.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class SupplierBillRefreshCallback extends Callback2<DRPSupplierPurchaseBillBean> {
    final DRPSupplierDetailBillFragment fragment;

    SupplierBillRefreshCallback(DRPSupplierDetailBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPSupplierPurchaseBillBean result) {
        this.fragment.items.clear();
        // Clearing billItems here drops all pages gathered by load-more, so the list restarts from
        // this result.
        this.fragment.billItems.clear();

        if (result != null && result.getData() != null && result.getData().size() > 0) {
            this.fragment.billItems.addAll(result.getData());
            // pageIndex is reset to 2 for a non-empty result. Load-more then adds 1 per page from
            // there. An empty result leaves pageIndex as it was.
            this.fragment.pageIndex = 2;
        }

        this.fragment.items.addAll(this.fragment.presenter.groupByDate(this.fragment.billItems));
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
