/*
 * Handles clicks on a sent broadcast's read-count hint. It opens AcceptMessageActivity for that
 * message, using the owning delegate's context and the message id.
 */
package com.dalrinor.workspace.broadcast.adapter.item;

import android.view.View;

import com.dalrinor.im2.controller.activity.AcceptMessageActivity;
import com.dalrinor.im2.model.bean.ChatMessage;

class AcceptClickListener implements View.OnClickListener
{
    final SendItemDelegate delegate;

    final ChatMessage      message;

    AcceptClickListener(SendItemDelegate delegate, ChatMessage message)
    {
        this.delegate = delegate;
        this.message = message;
    }

    @Override
    public void onClick(View v)
    {
        AcceptMessageActivity.startWithMessage(delegate.context,
                message.getMsgId());

    }
}
