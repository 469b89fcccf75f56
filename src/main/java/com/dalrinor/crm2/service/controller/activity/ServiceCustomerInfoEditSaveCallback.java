/*
 * Completes a customer edit save: both outcomes dismiss loading first, a failure toasts the error
 * and leaves the form open for another try, and a success confirms and finishes the activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/** 客户编辑保存回调 */
class ServiceCustomerInfoEditSaveCallback extends ResultCallBack<Object> {

    final ServiceCustomerInfoEditActivity activity;

    ServiceCustomerInfoEditSaveCallback(ServiceCustomerInfoEditActivity activity) {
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
        ToastUtils.showToast("客户修改成功");
        activity.finish();
    }
}
