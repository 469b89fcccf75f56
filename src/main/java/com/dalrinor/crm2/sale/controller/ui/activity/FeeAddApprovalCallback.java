/*
 * Reports the result of adding a reimbursement approval from the fee detail screen. On failure it
 * hides loading and toasts the error. On success it toasts a fixed message, notifies the approval
 * data manager and reloads the screen through initData.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class FeeAddApprovalCallback extends ResultCallBack<Object> {
    final FeeDetailActivity activity;

    FeeAddApprovalCallback(FeeDetailActivity feeDetailActivity) {
        this.activity = feeDetailActivity;
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        this.activity.dismissLoading();
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("添加销售报销审批成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        // The detail is reloaded rather than closed, so the user stays on the fee screen.
        this.activity.initData();
    }
}
