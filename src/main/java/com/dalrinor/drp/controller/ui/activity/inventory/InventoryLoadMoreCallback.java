/*
 * Handles the server reply for a page of inventory logs. A result goes to activity.showLogs. A
 * message first gets the base handling, then is shown as a toast.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;
import com.dalrinor.foundation.utils.ToastUtils;

class InventoryLoadMoreCallback extends Callback2<DRPInventoryLogByCondition> {

    final  DRPInventoryActivity activity;

    InventoryLoadMoreCallback(DRPInventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPInventoryLogByCondition result) {
        activity.showLogs(result);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
    }
}
