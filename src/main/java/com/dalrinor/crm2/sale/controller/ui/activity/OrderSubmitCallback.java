/*
 * Handles the result of submitting an order. Both success and failure call notifyToApproval on the
 * ApprovalDataManager singleton. Only success closes the edit screen; failure shows the error and
 * leaves it open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

 class OrderSubmitCallback extends ResultCallBack {

     final OrderEditActivity activity;

     OrderSubmitCallback(OrderEditActivity activity) {
         this.activity = activity;
     }

     @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("订单提交成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        activity.finish();
    }

     @Override
    public void onFail(String error) {
        super.onFail(error);
        ApprovalDataManager.getInstance().notifyToApproval();
        ToastUtils.showToast(error);
    }
}
