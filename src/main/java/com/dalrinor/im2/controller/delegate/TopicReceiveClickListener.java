/*
 * Click handler for the received-side topic window that asks TopicMessageDelegate to open the
 * topic's group, using the delegate's targetId as the session to look up.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.im2.model.database.chat.entity.DBTopicContent;

class TopicReceiveClickListener implements View.OnClickListener {

    final TopicMessageDelegate delegate;
    final DBTopicContent content;

    TopicReceiveClickListener(TopicMessageDelegate delegate, DBTopicContent content) {
        this.delegate = delegate;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The topic id is read from the content captured when the row was last bound.
        TopicMessageDelegate.openTopicGroupFor(delegate, delegate.targetId, content.getTopicId());
    }
}
