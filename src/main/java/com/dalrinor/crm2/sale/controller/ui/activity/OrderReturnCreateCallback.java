/*
 * Result callback for creating an order return: both outcomes notify ApprovalDataManager and
 * toast, success with a fixed message and then closing the activity, failure with the server
 * message while the screen stays open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class OrderReturnCreateCallback extends ResultCallBack {
    final OrderReturnCreateActivity activity;

    OrderReturnCreateCallback(OrderReturnCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        ApprovalDataManager.getInstance().notifyToApproval();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showToast("退单创建成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        activity.finish();
    }
}
