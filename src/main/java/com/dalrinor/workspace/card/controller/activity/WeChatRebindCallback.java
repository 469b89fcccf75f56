/*
 * Handles the result of a WeChat rebind request. On success it shows a toast and reloads the bind
 * state on IntelligentMarketingMainActivity. On failure it only shows the error text.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class WeChatRebindCallback implements HttpInterface<Object> {
    final IntelligentMarketingMainActivity activity;

    WeChatRebindCallback(IntelligentMarketingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showToast("微信替换绑定成功");
        activity.loadBindWeChatState();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
