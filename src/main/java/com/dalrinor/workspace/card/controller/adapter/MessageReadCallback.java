/*
 * Handles the result of marking a card message read: a non-empty error is shown as a toast, and
 * success sets the clicked message's read flag to 1.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.text.TextUtils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

// 消息已读回调
class MessageReadCallback implements DMListener {
    final SecretaryItemClickListener clickListener;
 
    MessageReadCallback(SecretaryItemClickListener listener) {
        clickListener = listener;
    }
 
 
    @Override
    public void onError(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(error);
        }
    }
 
    @Override
    public void onFinish(Object data) {
        // With the flag at 1, later clicks on the same message no longer send the read request.
        clickListener.message.setIsRead(1);
    }
}
