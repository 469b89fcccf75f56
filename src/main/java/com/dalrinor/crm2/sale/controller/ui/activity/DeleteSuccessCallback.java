/*
 * Result handler for deleting a recycled customer, reaching the activity through
 * RecycleCustomerDeleteConfirmListener.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteSuccessCallback extends ResultCallBack<String> {
    final RecycleCustomerDeleteConfirmListener parent;

    DeleteSuccessCallback(RecycleCustomerDeleteConfirmListener recycleCustomerDeleteConfirmListener) {
        this.parent = recycleCustomerDeleteConfirmListener;
    }

    @Override
    public void onSuccess(String response) {
        // Both outcomes hide the loading indicator first; success then shows a toast and closes
        // the screen, while failure shows the message and keeps it open.
        this.parent.activity.dismissLoading();
        ToastUtils.showToast("删除成功");
        this.parent.activity.finish();
    }

    @Override
    public void onFail(String msg) {
        this.parent.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
