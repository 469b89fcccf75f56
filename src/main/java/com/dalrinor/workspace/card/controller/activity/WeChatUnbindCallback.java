/*
 * Reports the result of unbinding WeChat. On success it shows a confirmation, clears the
 * activity's stored binding, marks it unbound and refreshes the bind icon. On failure it only
 * shows the message, so the activity's state is left unchanged.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class WeChatUnbindCallback implements HttpInterface<Object> {
    final UnbindWeChatClickListener parent;

    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    public void onSuccess(Object obj) {
        ToastUtils.showToast("微信解绑成功");
        parent.activity.bindWeChatBean = null;
        parent.activity.isBound = false;
        // The icon is refreshed after both fields are cleared, so it reflects the unbound state.
        parent.activity.updateBindWeChatIcon();
    }

    WeChatUnbindCallback(UnbindWeChatClickListener unbindwechatclicklistener) {
        super();
        parent = unbindwechatclicklistener;
    }
}
