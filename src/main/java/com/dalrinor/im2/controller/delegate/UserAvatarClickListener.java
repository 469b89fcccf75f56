/*
 * Avatar click handler that opens the user info screen for the message's sender.
 */
package com.dalrinor.im2.controller.delegate;

import android.content.Intent;
import android.view.View;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.user.controller.activity.UserInfoActivity;

class UserAvatarClickListener implements View.OnClickListener{

    final BaseMessageDelegate delegate;
    final ChatMessage message;

    UserAvatarClickListener(BaseMessageDelegate delegate, ChatMessage message) {
        this.delegate = delegate;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(delegate.context, UserInfoActivity.class);
        // The sender id is passed as a String extra under uid, exactly as getFrom returns it,
        // without parsing.
        intent.putExtra("uid", message.getFrom());
        // The screen is started from the delegate's context, which is shared by all rows.
        delegate.context.startActivity(intent);
    }
}
