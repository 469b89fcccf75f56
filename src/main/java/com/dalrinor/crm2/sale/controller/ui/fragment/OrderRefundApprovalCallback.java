/*
 * Fills the approval line of the order refund header with the approver's member name and status
 * label, or shows the error message as a toast on failure.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;

class OrderRefundApprovalCallback extends ResultCallBack<ApprovalInfoBean> {
    final OrderRefundDetailFragment fragment;

    OrderRefundApprovalCallback(OrderRefundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApprovalInfoBean data) {
        String name = UserManager.getInstance().getUserDataManager().getMemberName(data.getUid());
        // The numeric status is turned into a string for the statusOf lookup. The displayed text
        // is the name, a space, then the status name.
        ApprovalStatusENum status = ApprovalStatusENum.statusOf(String.valueOf(data.getStatus()));
        String statusL = status.getName();
        // The update is skipped when headView is null, and the result is dropped.
        if(fragment.headView!=null){
            fragment.headView.getTvApprovalProcess().setText(name + " " + statusL);
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }
}
