/*
 * Routes an inventory log search result to the search screen, or on a message hides the empty
 * state and shows the text as a toast.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;
import com.dalrinor.foundation.utils.ToastUtils;

class InventoryLogCallback2 extends Callback2<DRPInventoryLogByCondition>{
    final DRPSearchInventoryActivity activity;

    InventoryLogCallback2(DRPSearchInventoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(DRPInventoryLogByCondition result) {
        // Unlike InventorySearchCallback, which appends, this hands the result to
        // onSearchResultLoaded.
        activity.onSearchResultLoaded(result);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        activity.hideEmpty();
        ToastUtils.showToast(msg);
    }
}
