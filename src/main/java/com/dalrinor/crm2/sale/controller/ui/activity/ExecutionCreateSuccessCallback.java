package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ExecutionCreateSuccessCallback extends ResultCallBack<Object> {
    final ExecutionCreateActivity activity;

    ExecutionCreateSuccessCallback(ExecutionCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    /**
     * Only the loading indicator, a toast and scrollHelper are touched; scrollHelper closes the
     * screen with its exit animation.
     */
    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("执行工作新建成功");
        activity.scrollHelper.exitWithAnimation();
    }
}
