/*
 * Handles the reply to saving an edited order receipt on OrderReceiveEditActivity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class OrderReceiveUpdateCallback extends ResultCallBack {
    final OrderReceiveEditActivity activity;

    OrderReceiveUpdateCallback(OrderReceiveEditActivity orderReceiveEditActivity) {
        this.activity = orderReceiveEditActivity;
    }

    @Override
    public void onSuccess(Object response) {
        this.activity.dismissLoading();
        ToastUtils.showToast("订单回款更新成功");
        // Both outcomes hide the loading indicator and notify ApprovalDataManager; only success
        // closes the screen, while failure shows the message and leaves the edit form open.
        ApprovalDataManager.getInstance().notifyToApproval();
        this.activity.finish();
    }

    @Override
    public void onFail(String message) {
        this.activity.dismissLoading();
        ToastUtils.showToast(message);
        ApprovalDataManager.getInstance().notifyToApproval();
    }
}
