/*
 * Handles the result of deleting customers from the list screen. Failure runs the base handling,
 * hides loading and toasts the message. Success hides loading, toasts, resets the list to normal
 * mode and calls animateToggle with false.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CRMCustomerListDeleteCallback extends ResultCallBack {
    final CRMCustomerList4NormalActivity activity;

    CRMCustomerListDeleteCallback(CRMCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object obj) {
        activity.dismissLoading();
        ToastUtils.showToast("客户删除成功");
        activity.resetToNormalMode();
        activity.animateToggle(false);
    }
}
