/*
 * Stores the WeChat binding fetched for the main screen and sets isBound true only when a binding
 * exists with a nonzero WeChat id, then refreshes the bind icon.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.BindWeChatBean;

class WeChatBindCallback2 implements HttpInterface<BindWeChatBean> {
    final IntelligentMarketingMainActivity activity;

    WeChatBindCallback2(IntelligentMarketingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BindWeChatBean bean) {
        activity.bindWeChatBean = bean;
        if (activity.bindWeChatBean != null && activity.bindWeChatBean.getWechat_id() != 0L) {
            activity.isBound = true;
        } else {
            activity.isBound = false;
        }
        activity.updateBindWeChatIcon();
    }

    @Override
    public void onFail(String message) {
        if (!activity.canCardFission) {
            ToastUtils.showToast(message);
        }
        // The failure message is always kept in pendingMessage, but it is shown as a toast only
        // when canCardFission is false.
        activity.pendingMessage = message;
    }
}
