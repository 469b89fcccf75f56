/*
 * Callback for a lookup of the quoted message's author. It builds the quote line from the author's
 * username, the formatted reference time and the quoted title, and writes it into the TextView
 * given at construction.
 */
package com.dalrinor.im2.controller.delegate;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class QuoteTextUpdater implements DMListener<DBUserInfo> {

    final BaseMessageDelegate delegate;
    final DBTextContent content;
    final TextView view;

    QuoteTextUpdater(BaseMessageDelegate delegate, DBTextContent content, TextView view) {
        this.delegate = delegate;
        this.content = content;
        this.view = view;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        String refFrom = userInfo.getUsername();
        String refTitle = content.getRefTitle();
        String refTime = TimeUtils2.formatChatTime(content.getRefTime());
        // Each null part becomes an empty string; for example, name X, time T and a null title
        // give [X-T] followed by empty quotes instead of the text null.
        view.setText(String.format("回复了 [%s-%s] \"%s\"",
                refFrom == null ? "" : refFrom,
                refTime == null ? "" : refTime,
                refTitle == null ? "" : refTitle));
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
