/*
 * Handles adding an address from the customer list screen: loading is dismissed on either outcome
 * and errors are toasted, while a success confirms and calls animateToggle(false) on the list
 * activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/** 地址添加回调 */
class ServiceCustomerAddressCallback extends ResultCallBack<Object> {

    final ServiceCustomerList4NormalActivity activity;

    ServiceCustomerAddressCallback(ServiceCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        // The indicator is dismissed before base failure handling runs.
        activity.dismissLoading();
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("地址添加成功");
        activity.animateToggle(false);
    }
}
