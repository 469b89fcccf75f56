/*
 * Reports the outcome of deleting a follow-up record to ServiceActiveDetailActivity. Success
 * toasts and closes the detail screen, while failure toasts the returned message and stays.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class ActiveDeleteCallback extends ResultCallBack {

    final ServiceActiveDetailActivity outerActivity;

    ActiveDeleteCallback(ServiceActiveDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String s) {
        // Only the failure path hands the message to the base ResultCallBack before its own
        // handling.
        super.onFail(s);
        outerActivity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        outerActivity.dismissLoading();
        ToastUtils.showToast("跟进记录删除成功");
        outerActivity.finish();
    }
}
