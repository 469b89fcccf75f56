/*
 * Handles the server reply to publishing a position, and both paths first hide the loading
 * indicator. Failure shows the server message and keeps the form open. Success shows a
 * confirmation toast and finishes the activity.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class PositionPublishCallback implements HttpInterface<Object> {
    final PositionAddActivity activity;

    PositionPublishCallback(PositionAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("职位发布成功");
        activity.finish();
    }
}
