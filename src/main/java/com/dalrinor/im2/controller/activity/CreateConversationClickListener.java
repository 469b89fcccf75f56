package com.dalrinor.im2.controller.activity;

import app.log.AppUtils2;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class CreateConversationClickListener implements View.OnClickListener {
    final ConversationCreateActivity activity;

    CreateConversationClickListener(ConversationCreateActivity conversationCreateActivity) {
        this.activity = conversationCreateActivity;
    }

    @Override
    public void onClick(View view) {
        // Checks run in order: empty topic name, then network. Nothing is sent when either check
        // fails.
        if (TextUtils.isEmpty(this.activity.topicName)) {
            ToastUtils.showToast("话题名不能为空");
        } else if (AppUtils2.isAnyNetworkConnected(this.activity)) {
            // A non-null conversationId means a topic is added to that conversation; otherwise a
            // new conversation is created.
            if (this.activity.conversationId != null) {
                this.activity.createTopic();
            } else {
                this.activity.createConversation();
            }
        } else {
            ToastUtils.showToast("请检查您的网络");
        }
    }
}
