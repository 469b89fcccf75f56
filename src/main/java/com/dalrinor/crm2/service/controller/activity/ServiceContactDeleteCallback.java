/*
 * Handles the result of deleting a contact from the contact detail screen: a failure shows the
 * error text as a toast, and a success shows a confirmation and closes the detail activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceContactDeleteCallback extends ResultCallBack<Object> {

    final ServiceContactDetailActivity activity;

    ServiceContactDeleteCallback(ServiceContactDetailActivity serviceContactDetailActivity) {
        this.activity = serviceContactDetailActivity;
    }

    @Override
    public void onFail(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("联系人删除成功");
        activity.finish();
    }
}
