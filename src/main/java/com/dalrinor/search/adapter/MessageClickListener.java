/*
 * Opens a chat at a found message. On click, it passes the adapter's keyword, the title view's
 * current text and the message id to ChatMessageActivity.startChatWithMessage.
 */
package com.dalrinor.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.bean.SearchTextContent;

class MessageClickListener implements View.OnClickListener {
    final MessageSearchAdapter owner;
    final TextView textView;
    final SearchTextContent content;
    MessageClickListener(MessageSearchAdapter messageSearchAdapter, TextView textView, SearchTextContent searchTextContent) {
        this.owner = messageSearchAdapter;
        this.textView = textView;
        this.content = searchTextContent;
    }

    public void onClick(View v) {
        // The title text is read at click time, so it holds whatever UserNameCallback or
        // GroupHeadCallback has written to it by then.
        ChatMessageActivity.startChatWithMessage(this.owner.activity,  this.owner.keyword, this.textView.getText().toString(), this.content.getMsgId());
    }
}
