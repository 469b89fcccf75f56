/*
 * Finishes a save started from InteractiveMessageSettingFragment's save button. Both outcomes
 * dismiss the loading indicator, then show either the server's message or a fixed success toast;
 * the response body is ignored.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class MessageConfigPutCallback implements HttpInterface<Object>{


    final InteractiveMessageSettingFragment fragment;

    MessageConfigPutCallback(InteractiveMessageSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String s) {
        fragment.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        fragment.dismissLoading();
        ToastUtils.showToast("保存成功");
    }
}
