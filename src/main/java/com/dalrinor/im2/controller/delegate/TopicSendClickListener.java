/*
 * Click handler for the sent-side topic window; it behaves the same as the received-side handler.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.im2.model.database.chat.entity.DBTopicContent;

class TopicSendClickListener implements View.OnClickListener {

    final TopicMessageDelegate delegate;
    final DBTopicContent content;

    TopicSendClickListener(TopicMessageDelegate delegate, DBTopicContent content) {
        this.delegate = delegate;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // Uses the delegate's targetId as the session and the content captured at bind time for
        // the topic id.
        TopicMessageDelegate.openTopicGroupFor(delegate, delegate.targetId, content.getTopicId());
    }
}
