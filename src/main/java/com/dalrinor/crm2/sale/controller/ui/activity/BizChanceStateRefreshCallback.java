/*
 * Handles the reply to a biz chance state request. On failure it hides the loading indicator and
 * shows the message as a toast. On success it asks the activity to load the biz chance again.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceStateRefreshCallback extends ResultCallBack {
    final BizChanceStateChangeActivity activity;

    BizChanceStateRefreshCallback(BizChanceStateChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String str) {
        super.onFail(str);
        this.activity.dismissLoading();
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.loadBizChance();
    }
}
