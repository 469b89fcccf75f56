/*
 * Handles the result of saving edits to a sea customer. Both outcomes hide loading and toast;
 * failure skips the base failure handling, and success closes the edit screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class SeaCustomerEditCallback extends ResultCallBack<Object> {
    final SeaCustomerEditActivity activity;

    SeaCustomerEditCallback(SeaCustomerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object t) {
        activity.dismissLoading();
        ToastUtils.showToast("客户修改成功");
        activity.finish();
    }
}
