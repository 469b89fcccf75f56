/*
 * Completes saving an edited order receipt: base failure handling runs first on errors, both
 * outcomes dismiss loading, toast and then call ApprovalDataManager.notifyToApproval, and only a
 * success finishes the activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class ServiceOrderReceiveEditSaveCallback extends ResultCallBack {

    final ServiceOrderReceiveEditActivity activity;

    ServiceOrderReceiveEditSaveCallback(ServiceOrderReceiveEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
        // The approval notification is sent on failure too, after the error toast.
        ApprovalDataManager.getInstance().notifyToApproval();
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("订单回款更新成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        activity.finish();
    }
}
