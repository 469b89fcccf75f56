/*
 * Handles the reply to creating a follow-up record from ActiveCreateActivity, hiding the loading
 * indicator first on either outcome.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ActivityBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ActiveCreateCallback extends ResultCallBack<ActivityBean> {
    final ActiveCreateActivity activity;

    ActiveCreateCallback(ActiveCreateActivity activeCreateActivity) {
        this.activity = activeCreateActivity;
    }

    @Override
    public void onSuccess(ActivityBean object) {
        this.activity.dismissLoading();
        ToastUtils.showToast("跟进记录新建成功");
        this.activity.finish();
    }

    /**
     * Failure shows the message and keeps the screen open, so the entered form can be corrected
     * and submitted again.
     */
    @Override
    public void onFail(String msg) {
        this.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
