/*
 * Stops the user from deleting the fixed prefix in the conversation topic field.
 */
package com.dalrinor.im2.controller.activity;

import android.view.KeyEvent;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class TitleKeyListener implements View.OnKeyListener {
    final ConversationCreateActivity activity;

    TitleKeyListener(ConversationCreateActivity conversationCreateActivity) {
        this.activity = conversationCreateActivity;
    }

    // Blocks deleting (key code 67) inside the fixed topic prefix
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only a key-down (action 0) of that key with the cursor at or inside the prefix is
        // consumed; e.g. prefix length 4 and cursor 4 blocks it, cursor 5 lets it through.
        if (i != 67 || keyEvent.getAction() != 0 || this.activity.contentEdit.getSelectionStart() > this.activity.prefixText.length()) {
            return false;
        }
        ToastUtils.showToast("当前页面无法修改主题");
        return true;
    }
}
