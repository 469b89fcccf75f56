/*
 * Handles the reply to taking a position offline: on success it shows a confirmation toast and
 * closes the detail screen; on failure it shows the message and stays open.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class PositionOfflineCallback implements HttpInterface<Object> {
    final PositionDetailActivity activity;

    PositionOfflineCallback(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToast("职位已下线");
        activity.finish();
    }
}
