/*
 * Finishes a contact save started from the edit screen. Both outcomes dismiss the loading
 * indicator, a failure keeps the screen open with the error shown, and a success closes it.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/** 保存联系人回调 */
class ServiceContactEditSaveCallback extends ResultCallBack<Object> {

    final ServiceContactEditActivity activity;

    ServiceContactEditSaveCallback(ServiceContactEditActivity serviceContactEditActivity) {
        this.activity = serviceContactEditActivity;
    }

    @Override
    public void onFail(String errorMessage) {
        // Base failure handling runs before the screen-specific cleanup.
        super.onFail(errorMessage);
        activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("联系人编辑成功");
        activity.finish();
    }
}
