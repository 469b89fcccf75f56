/*
 * Receives the approval progress for a return order and hands it to the detail fragment to show. A
 * failure message is shown as a toast instead.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;

class ApprovalInfoCallback extends ResultCallBack<ApprovalInfoBean> {
    //获取退单审批进展
    final OrderReturnDetailFragment fragment;

    ApprovalInfoCallback(OrderReturnDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApprovalInfoBean result) {
        fragment.showApprovalStatus(result);
    }

    @Override
    public void onFail(String result) {
        ToastUtils.showToast(result);
    }
}
