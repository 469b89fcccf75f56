/*
 * Handles a next-page reply on the inventory detail screen. It reaches that screen through the
 * refresh listener that created it. Rows go to appendLogs, and a failure ends the load-more state
 * and toasts the message.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPInventoryLogBean;
import com.dalrinor.foundation.utils.ToastUtils;

class InventoryLoadCallback extends Callback2<DRPInventoryLogBean> {

    final InventoryRefreshListener listener;

    InventoryLoadCallback(InventoryRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(DRPInventoryLogBean result) {
        listener.activity.appendLogs(result);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        // Passing false ends the loading spinner without marking the list as finished.
        listener.activity.overScrollLayout.loadMoreComplete(false);
        ToastUtils.showToast(msg);
    }


}
