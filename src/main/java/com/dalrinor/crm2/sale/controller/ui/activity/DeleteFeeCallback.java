/*
 * Handles the reply to deleting a fee started by DeleteFeeConfirmListener, reaching
 * FeeDetailActivity through that listener's activity field.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class DeleteFeeCallback extends ResultCallBack<Object> {
    final DeleteFeeConfirmListener parent;

    DeleteFeeCallback(DeleteFeeConfirmListener deleteFeeConfirmListener) {
        this.parent = deleteFeeConfirmListener;
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        this.parent.activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object response) {
        // Success shows a toast, notifies ApprovalDataManager and closes the fee detail screen;
        // failure instead hides the loading indicator and shows the message, keeping the screen
        // open.
        ToastUtils.showToast("删除费用成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        this.parent.activity.finish();
    }
}
