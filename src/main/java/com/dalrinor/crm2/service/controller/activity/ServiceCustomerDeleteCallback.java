package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/** 客户删除回调 */
class ServiceCustomerDeleteCallback extends ResultCallBack {

    final ServiceCustomerInfoEditActivity activity;

    ServiceCustomerDeleteCallback(ServiceCustomerInfoEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure skips the base onFail and neither notifies nor closes.
     */
    @Override
    public void onFail(String errorMessage) {
        activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("客户删除成功");
        // notifyDeleted is called before finish, and only after a successful delete.
        activity.notifyDeleted();
        activity.finish();
    }
}
