/*
 * Handles the result of removing customers from a group on the normal customer list. Both outcomes
 * hide the loading indicator. A failure toasts the server message. Success toasts a confirmation,
 * resets the list to normal mode and calls animateToggle(false).
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerRemoveFromGroupCallback extends ResultCallBack {
    final ServiceCustomerList4NormalActivity activity;

    CustomerRemoveFromGroupCallback(ServiceCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("客户移出分组成功");
        activity.resetToNormalMode();
        activity.animateToggle(false);
    }
}
