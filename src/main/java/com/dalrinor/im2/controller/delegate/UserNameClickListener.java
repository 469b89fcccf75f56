/*
 * Sender-name click handler that opens the same user info screen as the avatar handler, with the
 * same extra.
 */
package com.dalrinor.im2.controller.delegate;

import android.content.Intent;
import android.view.View;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.user.controller.activity.UserInfoActivity;

class UserNameClickListener implements View.OnClickListener{

    final BaseMessageDelegate delegate;
    final ChatMessage message;

    UserNameClickListener(BaseMessageDelegate delegate, ChatMessage message) {
        this.delegate = delegate;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(delegate.context, UserInfoActivity.class);
        // getFrom is sent as a String, so the receiving screen reads uid as a String extra.
        intent.putExtra("uid",message.getFrom());
        delegate.context.startActivity(intent);
    }
}
