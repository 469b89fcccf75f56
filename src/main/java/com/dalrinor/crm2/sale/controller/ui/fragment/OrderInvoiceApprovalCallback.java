/*
 * Shows who holds the invoice approval and its status as one line, "name status", in the detail
 * header's approval-process text, and shows the failure message as a toast.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;

class OrderInvoiceApprovalCallback extends ResultCallBack<ApprovalInfoBean> {
    final OrderInvoiceDetailFragment fragment;

    OrderInvoiceApprovalCallback(OrderInvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApprovalInfoBean bean) {
        String uname = UserManager.getInstance().getUserDataManager().getMemberName(bean.getUid());
        // The numeric status is turned into a string to look up the enum entry, and the text shown
        // comes from that entry's getName.
        String status = ApprovalStatusENum.statusOf(String.valueOf(bean.getStatus())).getName();
        // The name and status lookups always run, but the header text is only written once
        // headView exists.
        if (fragment.headView != null)
            fragment.headView.getTvApprovalProcess().setText(uname + " " + status);
    }

    @Override
    public void onFail(String data) {
        ToastUtils.showToast(data);
    }
}
