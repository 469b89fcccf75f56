/*
 * Handles the result of adding a fee from FeeAddActivity. isOwner is fixed by the caller when the
 * callback is built. Both outcomes dismiss the loading indicator, and success always closes the
 * screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class FeeAddCallback extends ResultCallBack<Object> {
    final FeeAddActivity activity;

    final boolean isOwner;

    FeeAddCallback(FeeAddActivity activity, boolean isOwner) {
        this.activity = activity;
        this.isOwner = isOwner;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        // Only the owner branch notifies ApprovalDataManager; a non-owner gets a toast saying only
        // the fee's owner can submit reimbursement.
        if (isOwner) {

            ToastUtils.showToast("费用添加成功");
            ApprovalDataManager.getInstance().notifyToApproval();
        } else {
            ToastUtils.showToast("费用添加成功,费用负责人才能提交报销");
        }
        // Runs in both branches, so the add screen closes whatever the owner flag.
        activity.finish();
    }
}
