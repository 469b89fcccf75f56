/*
 * Reacts to a remind edit request sent by RemindEditClickListener: success shows a confirmation
 * toast and closes the editing activity reached through the listener, and failure only shows the
 * error text.
 */
package com.dalrinor.remind.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class RemindEditCallback implements HttpInterface<Boolean> {

    final RemindEditClickListener editClickListener;

    RemindEditCallback(RemindEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    @Override
    public void onSuccess(Boolean out) {
        ToastUtils.showLongToast("修改成功");
        editClickListener.activity.finish();

    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }
}
