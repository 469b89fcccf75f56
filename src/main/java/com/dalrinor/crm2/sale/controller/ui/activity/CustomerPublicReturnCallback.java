/*
 * Reports the result of returning a customer from its detail screen. A failure shows the message
 * and keeps the screen open, while success shows a confirmation and closes the detail activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerPublicReturnCallback extends ResultCallBack<Object> {

    final NormalCustomerDetailActivity activity;

    CustomerPublicReturnCallback(NormalCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(final String errMsg) {
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onSuccess(Object s) {
        ToastUtils.showToast("客户退回公海成功");
        activity.finish();
    }
}
