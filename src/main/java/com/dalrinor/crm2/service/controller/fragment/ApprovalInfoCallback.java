/*
 * Receives an approval-info lookup result and hands it to the order-return detail fragment to show
 * the approval status, or shows the error text as a toast.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;

class ApprovalInfoCallback extends ResultCallBack<ApprovalInfoBean> {
    final ServiceOrderReturnDetailFragment fragment;

    ApprovalInfoCallback(ServiceOrderReturnDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApprovalInfoBean data) {
        fragment.showApprovalStatus(data);
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }
}
