/*
 * Handles the result of a WeChat bind request on IntelligentMarketingMainActivity. On success it
 * shows a toast and reloads the bind state. On failure it only shows the error.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class WeChatBindCallback implements HttpInterface<Object> {
    final IntelligentMarketingMainActivity activity;

    WeChatBindCallback(IntelligentMarketingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showToast("微信绑定成功");
        activity.loadBindWeChatState();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
