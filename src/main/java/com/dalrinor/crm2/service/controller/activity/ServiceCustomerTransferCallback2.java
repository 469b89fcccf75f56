/*
 * Completes a customer transfer started after choosing a new owner, reaching the list activity
 * through the CustomerOwnerSelectListener's picker; a success confirms, calls resetToNormalMode
 * and then animateToggle(false).
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceCustomerTransferCallback2 extends ResultCallBack<Object> {

    final CustomerOwnerSelectListener wrapper;

    ServiceCustomerTransferCallback2(CustomerOwnerSelectListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onFail(String errorMessage) {
        wrapper.picker.activity.dismissLoading();
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        wrapper.picker.activity.dismissLoading();
        ToastUtils.showToast("客户转交成功");
        // The mode is reset before the toggle animation runs.
        wrapper.picker.activity.resetToNormalMode();
        wrapper.picker.activity.animateToggle(false);
    }
}
