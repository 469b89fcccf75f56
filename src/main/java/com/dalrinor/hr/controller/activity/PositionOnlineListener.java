/*
 * HTTP callback for PositionDetailActivity: a failure toasts the returned message, while success
 * toasts a fixed confirmation and finishes the activity without reading the response.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class PositionOnlineListener implements HttpInterface<Object> {
    final PositionDetailActivity activity;

    PositionOnlineListener(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToast("职位已上线");
        activity.finish();
    }
}
