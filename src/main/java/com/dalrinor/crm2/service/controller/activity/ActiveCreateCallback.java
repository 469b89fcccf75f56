/*
 * Reports the outcome of creating a follow-up record to ServiceActiveCreateActivity. Both paths
 * hide the loading indicator first, so it never stays up after the request returns.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.bean.ActivityBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class ActiveCreateCallback extends ResultCallBack<ActivityBean> {

    final ServiceActiveCreateActivity outerActivity;

    ActiveCreateCallback(ServiceActiveCreateActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onSuccess(ActivityBean activityBean) {
        outerActivity.dismissLoading();
        ToastUtils.showToast("跟进记录新建成功");
        // Closing only on success keeps the entered data on screen after a failure.
        outerActivity.finish();
    }

    @Override
    public void onFail(String s) {
        outerActivity.dismissLoading();
        ToastUtils.showToast(s);
    }
}
