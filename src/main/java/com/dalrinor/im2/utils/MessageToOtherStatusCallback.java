/*
 * Reports the result of one forward request with a failure or success toast. In both cases it
 * tells UserManager the checked flow is complete. One callback is created per target, so this runs
 * once per recipient.
 */
package com.dalrinor.im2.utils;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.interfaces.IMChat;
import com.dalrinor.user.UserManager;

class MessageToOtherStatusCallback implements IMChat.MessageToOtherStatusListener {

    final MessageRelayHelper helper;

    MessageToOtherStatusCallback(MessageRelayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onMessageToOtherError() {
        ToastUtils.postToast("转发失败!");
        UserManager.getInstance().checkedComplete();
    }

    @Override
    public void onMessageToOtherSuccess() {
        ToastUtils.postToast("转发成功!");
        UserManager.getInstance().checkedComplete();
    }
}
