/*
 * Handles the inventory log reply for the inventory detail screen. The result goes to
 * onLogsLoaded. On failure it ends the pull-to-refresh state, shows the message and dismisses the
 * loading indicator, so no spinner is left running.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPInventoryLogBean;
import com.dalrinor.foundation.utils.ToastUtils;

class InventoryLogCallback extends Callback2<DRPInventoryLogBean> {

    final DRPInventoryDetailActivity activity;

    InventoryLogCallback(DRPInventoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPInventoryLogBean result) {
        activity.onLogsLoaded(result);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        activity.overScrollLayout.refreshComplete();
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
