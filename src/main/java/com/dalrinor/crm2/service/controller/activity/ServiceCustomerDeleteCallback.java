/*
 * Handles deleting a customer from the customer edit screen. A failure only dismisses loading and
 * shows the error, while a success confirms, sets RESULT_OK for the launching screen and finishes.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.app.Activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/** 客户删除回调 */
class ServiceCustomerDeleteCallback extends ResultCallBack {

    final ServiceCustomerInfoEditActivity activity;

    ServiceCustomerDeleteCallback(ServiceCustomerInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("客户删除成功");
        // RESULT_OK tells the caller the customer changed, and only after a successful delete.
        activity.setResult(Activity.RESULT_OK);
        // setResult comes before finish so the result is delivered when the activity closes.
        activity.finish();
    }
}
