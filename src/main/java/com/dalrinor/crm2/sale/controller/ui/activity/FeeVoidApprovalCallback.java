/*
 * Reports the result of voiding a reimbursement approval from the fee detail screen. Failure hides
 * loading and toasts the error. Success toasts a fixed message, notifies the approval data manager
 * and reloads the detail through initData.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class FeeVoidApprovalCallback extends ResultCallBack<Object> {
    final FeeDetailActivity activity;

    FeeVoidApprovalCallback(FeeDetailActivity feeDetailActivity) {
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
        ToastUtils.showToast("作废报销审批成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        // Reloading keeps the user on the detail screen with refreshed data instead of closing it.
        this.activity.initData();
    }
}
