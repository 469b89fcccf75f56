/*
 * Result handler for a red packet status change. Success reloads the detail through initData, and
 * failure shows the error text as a toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class RedPacketStatusCallback implements HttpInterface<Object> {
    final RedPacketDetailActivity activity;

    RedPacketStatusCallback(RedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object response) {
        activity.initData();
    }
}
