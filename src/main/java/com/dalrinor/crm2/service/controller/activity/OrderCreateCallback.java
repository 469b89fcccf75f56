/*
 * Reports the outcome of creating an order to ServiceOrderCreateActivity. Both paths hide loading
 * and call ApprovalDataManager.notifyToApproval, and only success closes the screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

/*package*/ class OrderCreateCallback extends ResultCallBack {

    final ServiceOrderCreateActivity outerActivity;

    OrderCreateCallback(ServiceOrderCreateActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String s) {
        outerActivity.dismissLoading();
        // The approval notice is sent even when creation fails, before the error toast. On success
        // it follows the toast and comes before finish.
        ApprovalDataManager.getInstance().notifyToApproval();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        outerActivity.dismissLoading();
        ToastUtils.showToast("订单创建成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        outerActivity.finish();
    }
}
