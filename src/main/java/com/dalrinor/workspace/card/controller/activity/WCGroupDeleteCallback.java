/*
 * Finishes the group list activity once its request answers, whether it succeeds or fails; on
 * failure the server message is also shown as a toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class WCGroupDeleteCallback implements HttpInterface<Object> {
    final CardWCGroupListActivity activity;

    WCGroupDeleteCallback(CardWCGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        activity.finish();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object result) {
        activity.finish();
    }
}
