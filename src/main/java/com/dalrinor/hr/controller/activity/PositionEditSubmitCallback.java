/*
 * Handles the reply to a position save for PositionEditActivity. Either result dismisses the
 * loading indicator. Failure shows the error and keeps the screen open, while success shows a
 * confirmation and finishes the activity without using the payload.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class PositionEditSubmitCallback implements HttpInterface<Object> {

    final PositionEditActivity activity;

    PositionEditSubmitCallback(PositionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        this.activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.dismissLoading();
        ToastUtils.showToast("职位编辑成功");
        this.activity.finish();
    }

}
