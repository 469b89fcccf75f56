/*
 * Guards the create button on the conversation screen. An empty title or a missing network each
 * stops the action with a toast, and only when both checks pass does it submit a comment or
 * publish a topic.
 */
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
        // TextUtils.isEmpty treats both null and "" as empty, so an unset title is rejected here
        // too.
        if (TextUtils.isEmpty(this.activity.title)) {
            ToastUtils.showToast("话题名不能为空");
        } else if (AppUtils2.isAnyNetworkConnected(this.activity)) {
            // A non-null stickId means a comment is added to that topic; otherwise a
            // new topic is published.
            if (this.activity.stickId != null) {
                this.activity.submitComment();
            } else {
                this.activity.publishTopic();
            }
        } else {
            ToastUtils.showToast("请检查您的网络");
        }
    }
}
