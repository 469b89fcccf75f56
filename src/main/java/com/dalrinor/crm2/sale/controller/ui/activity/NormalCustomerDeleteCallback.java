/*
 * Handles the result of deleting a customer from its detail screen. Both outcomes hide loading and
 * toast; failure skips the base failure handling, and success closes the screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class NormalCustomerDeleteCallback extends ResultCallBack {
    final NormalCustomerDetailActivity activity;

    NormalCustomerDeleteCallback(NormalCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object obj) {
        activity.dismissLoading();
        ToastUtils.showToast("客户删除成功");
        activity.finish();
    }
}
