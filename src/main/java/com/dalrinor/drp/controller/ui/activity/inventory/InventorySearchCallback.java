/*
 * Delivers inventory search results, which the search screen adds to its list through
 * appendSearchResults.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;
import com.dalrinor.foundation.utils.ToastUtils;

class InventorySearchCallback extends Callback2<DRPInventoryLogByCondition> {
    final DRPSearchInventoryActivity activity;

    InventorySearchCallback(DRPSearchInventoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(DRPInventoryLogByCondition result) {
        activity.appendSearchResults(result);
    }

    @Override
    public void onMessage(String msg) {
        // The base onMessage runs first; then the empty view is hidden and the message is shown as
        // a toast.
        super.onMessage(msg);
        activity.hideEmpty();
        ToastUtils.showToast(msg);
    }
}
