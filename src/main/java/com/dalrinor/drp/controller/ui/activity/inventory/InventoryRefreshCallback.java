/*
 * Handles the server reply for a page of inventory logs by passing a result to
 * activity.appendLogs. On a message it shows a toast and stops the pull indicator so the list does
 * not stay in a loading state.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;
import com.dalrinor.foundation.utils.ToastUtils;

class InventoryRefreshCallback extends Callback2<DRPInventoryLogByCondition> {

    final DRPInventoryActivity activity;

    InventoryRefreshCallback(DRPInventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPInventoryLogByCondition result) {
        activity.appendLogs(result);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        // pageIndex 1 means the first page was requested, so the top refresh ends; any later page
        // ends the bottom load-more instead.
        if (activity.pageIndex == 1)
            activity.overScrollLayout.finishRefresh();
        else
            activity.overScrollLayout.finishLoadMore();
    }
}
