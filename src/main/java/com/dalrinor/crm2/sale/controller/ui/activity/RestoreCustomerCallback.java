/*
 * Result handler for restoring recycled customers, reaching the activity through
 * RestoreConfirmListener.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class RestoreCustomerCallback extends ResultCallBack<String> {
    final RestoreConfirmListener parent;

    RestoreCustomerCallback(RestoreConfirmListener restoreConfirmListener) {
        this.parent = restoreConfirmListener;
    }

    @Override
    public void onSuccess(String response) {
        // Both outcomes hide the loading indicator first; success shows a toast and closes the
        // screen, while failure shows the message and keeps it open.
        this.parent.activity.dismissLoading();
        ToastUtils.showToast("恢复成功");
        this.parent.activity.finish();
    }

    @Override
    public void onFail(String msg) {
        this.parent.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
