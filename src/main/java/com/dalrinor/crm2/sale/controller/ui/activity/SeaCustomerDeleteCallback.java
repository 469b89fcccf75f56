/*
 * Result callback for deleting a sea customer: both outcomes hide the loading indicator and toast;
 * success shows a fixed message and finishes the activity, failure shows the server message and
 * keeps it open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class SeaCustomerDeleteCallback extends ResultCallBack {
    final SeaCustomerDetailActivity activity;

    SeaCustomerDeleteCallback(SeaCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("删除客户成功");
        activity.finish();
    }
}
