/*
 * Handles a further page of supplier purchase bills. It adds the page to the fragment's
 * accumulated billItems, rebuilds the displayed items by grouping all bills by date through the
 * presenter, and ends the load-more gesture. It writes the fragment's fields directly, so those
 * fields are state shared with the fragment and its refresh callback.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class SupplierBillLoadMoreCallback extends Callback2<DRPSupplierPurchaseBillBean> {
    final DRPSupplierDetailBillFragment fragment;

    SupplierBillLoadMoreCallback(DRPSupplierDetailBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPSupplierPurchaseBillBean result) {
        // items is rebuilt from scratch on each call, while billItems keeps every page loaded
        // since the last refresh.
        this.fragment.items.clear();
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            this.fragment.billItems.addAll(result.getData());
            // pageIndex advances only for a non-empty page, for example from 2 to 3.
            this.fragment.pageIndex += 1;
        }

        // Grouping covers every accumulated bill, not just the new page.
        this.fragment.items.addAll(this.fragment.presenter.groupByDate(this.fragment.billItems));
        // placeholder item for the empty view
        if (this.fragment.items.size() == 0) {
            this.fragment.items.add("empty");
        }

        // A page with data ends loading with false. A null, data-less or empty page ends it with
        // true.
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            this.fragment.overScrollLayout.finishLoadMore(false);
        } else {
            this.fragment.overScrollLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onMessage(String error) {
        super.onMessage(error);
        ToastUtils.showToast(error);
        // An error ends loading with false, the same as a page that had data.
        this.fragment.overScrollLayout.finishLoadMore(false);
    }
}
