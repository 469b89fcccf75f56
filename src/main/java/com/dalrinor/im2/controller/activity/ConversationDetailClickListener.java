/*
 * Opens the user-info screen for the sender of the conversation detail being shown; senderUid is
 * read from the activity when the click happens, not when the listener is built.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.im2.utils.PushUtils;

class ConversationDetailClickListener implements View.OnClickListener {
    final ConversationDetailActivity activity;

    ConversationDetailClickListener(ConversationDetailActivity conversationDetailActivity) {
        this.activity = conversationDetailActivity;
    }

    @Override
    public void onClick(View view) {
        PushUtils.openUserInfo(activity, activity.senderUid);
    }
}
