/*
 * Reacts to a customer deletion started from ServiceCustomerList4NormalActivity. Success hides
 * loading, shows a toast and returns the list from selection mode through resetToNormalMode and
 * then animateToggle(false); failure only hides loading and shows the message.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.DataCallback;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerDeleteCallback3 extends DataCallback {
    final ServiceCustomerList4NormalActivity activity;

    CustomerDeleteCallback3(ServiceCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoading();
        ToastUtils.showToast("客户删除成功");
        activity.resetToNormalMode();
        activity.animateToggle(false);
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
