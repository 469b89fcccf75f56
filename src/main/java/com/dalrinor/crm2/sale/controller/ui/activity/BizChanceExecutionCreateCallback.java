/*
 * Result callback for creating an execution task under a business chance; both outcomes first hide
 * the activity's loading indicator, then toast either the server message or a fixed success text.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceExecutionCreateCallback extends ResultCallBack<Object> {
    final BizChanceExecutionCreateActivity activity;

    BizChanceExecutionCreateCallback(BizChanceExecutionCreateActivity activity) {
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
        ToastUtils.showToast("执行工作新建成功");
        // Only success closes the screen, with the scroll helper's exit animation.
        activity.scrollHelper.exitWithAnimation();
    }
}
