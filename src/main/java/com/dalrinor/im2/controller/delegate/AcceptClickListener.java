package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.im2.controller.activity.AcceptMessageActivity;
import com.dalrinor.im2.model.bean.ChatMessage;

/**
 * Opens who has and has not read the message.
 */
class AcceptClickListener implements View.OnClickListener {
    final BaseMessageDelegate delegate;
    final ChatMessage message;

    AcceptClickListener(BaseMessageDelegate delegate, ChatMessage message) {
        this.delegate = delegate;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        AcceptMessageActivity.startWithMessage(delegate.context, message.getMsgId());
    }
}
