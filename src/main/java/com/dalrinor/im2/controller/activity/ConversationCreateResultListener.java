/*
 * Handles the result of creating a conversation for the create screen. Both outcomes first dismiss
 * the loading indicator. Failure then shows the error text, while success sends a reply carrying
 * the stored name, posts EVENT_ON_CONVERSATION_CREATE_SUCCESS and finishes the activity.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class ConversationCreateResultListener implements IMResultListener {
    final ConversationCreateActivity activity;
    final String conversationName;

    ConversationCreateResultListener(ConversationCreateActivity conversationCreateActivity, String str) {
        this.activity = conversationCreateActivity;
        this.conversationName = str;
    }

    @Override
    public void onError(String str) {
        this.activity.dismissLoading();
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess() {
        this.activity.dismissLoading();
        this.activity.sendReply(this.conversationName);
        EventUtils.post("EVENT_ON_CONVERSATION_CREATE_SUCCESS");
        this.activity.finish();
    }
}
