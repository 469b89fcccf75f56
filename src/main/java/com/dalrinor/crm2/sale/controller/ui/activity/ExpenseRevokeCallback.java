/*
 * Handles the result of withdrawing an expense from the delete-confirm dialog: a failure shows the
 * message, a success shows a confirmation, tells the approval data manager to refresh, and reloads
 * the owning activity's data.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class ExpenseRevokeCallback extends ResultCallBack<Object> {
    final FeeDeleteConfirmListener outer;

    ExpenseRevokeCallback(FeeDeleteConfirmListener feeDeleteConfirmListener) {
        this.outer = feeDeleteConfirmListener;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object object) {
        ToastUtils.showToast("撤回报销成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        // Reloads the screen so it shows the withdrawn state.
        this.outer.activity.initData();
    }
}
