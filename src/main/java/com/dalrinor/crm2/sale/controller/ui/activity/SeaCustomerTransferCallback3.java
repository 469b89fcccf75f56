/*
 * Handles the result of transferring an open-sea customer. Both outcomes dismiss the loading
 * indicator. A failure shows the error, and a success confirms and closes the screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class SeaCustomerTransferCallback3 extends ResultCallBack<Object> {

    final SeaCustomerDetailActivity activity;

    SeaCustomerTransferCallback3(SeaCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("客户转交成功");
        activity.finish();
    }
}
