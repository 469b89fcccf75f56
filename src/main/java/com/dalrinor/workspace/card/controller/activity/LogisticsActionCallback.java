/*
 * Handles the reply to a logistics request from CardOrderLogisticsActivity. Both outcomes first
 * hide the loading indicator; then a failure shows a long toast and a success closes the activity.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class LogisticsActionCallback implements HttpInterface<Object> {
    final CardOrderLogisticsActivity activity;

    LogisticsActionCallback(CardOrderLogisticsActivity cardOrderLogisticsActivity) {
        this.activity = cardOrderLogisticsActivity;
    }

    @Override
    public void onFail(String message) {
        this.activity.dismissLoading();
        ToastUtils.showLongToast(message);
    }

    @Override
    public void onSuccess(Object result) {
        this.activity.dismissLoading();
        this.activity.finishActivity();
    }
}
