/*
 * Fills the fee detail's approval-progress text once the approval info is fetched. The approver's
 * member name is looked up by uid, and the numeric status is mapped to its display name. Both are
 * shown joined by a space, and failures show the error as a toast.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;

class FeeDetailApprovalCallback extends ResultCallBack<ApprovalInfoBean> {
    final FeeDetailFragment fragment;

    FeeDetailApprovalCallback(FeeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApprovalInfoBean result) {
        String name = UserManager.getInstance().getUserDataManager().getMemberName(result.getUid());
        // statusOf takes a String, so the number is converted first; for example, status 2 becomes
        // "2" before the lookup.
        String status = ApprovalStatusENum.statusOf(String.valueOf(result.getStatus())).getName();
        fragment.approvalProcessView.setText(name + " " + status);
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
