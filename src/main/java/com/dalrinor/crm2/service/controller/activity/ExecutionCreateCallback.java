/*
 * Handles the result of creating an execution work item. Both outcomes hide the loading indicator.
 * A failure toasts the message. Success toasts a confirmation and leaves the screen through the
 * scroll helper's exit animation.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ExecutionCreateCallback extends ResultCallBack<Object> {
    final ServiceExecutionCreateActivity activity;

    ExecutionCreateCallback(ServiceExecutionCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoading();
        ToastUtils.showToast("执行工作新建成功");
        activity.scrollHelper.exitWithAnimation();
    }
}
