/*
 * Handles the result of adding a customer address from CRMCustomerList4NormalActivity. The loading
 * indicator is dismissed on both outcomes. Only success confirms with a toast and calls the
 * activity's animateToggle with false.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerAddressAddCallback extends ResultCallBack<Object> {
    final CRMCustomerList4NormalActivity activity;

    CustomerAddressAddCallback(CRMCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        super.onFail(s);
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("地址添加成功");
        // Failures skip this call, so the toggle state changes only after the server accepted the
        // address.
        activity.animateToggle(false);
    }
}
