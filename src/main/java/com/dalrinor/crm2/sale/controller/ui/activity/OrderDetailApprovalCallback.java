/*
 * Receives the order's approval info and passes it to the detail activity's showApprovalProcess. A
 * failure only toasts the error, so showApprovalProcess is not called.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;

/**
 * 订单审批信息请求
 */
class OrderDetailApprovalCallback extends ResultCallBack<ApprovalInfoBean> {
    final OrderDetailActivity activity;

    OrderDetailApprovalCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(ApprovalInfoBean approvalInfoBean) {
        activity.showApprovalProcess(approvalInfoBean);
    }

    @Override public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
