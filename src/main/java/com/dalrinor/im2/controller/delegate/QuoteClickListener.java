/*
 * Click handler on a quote line that posts the referenced message id on the event bus under a
 * fixed key; it does not look the message up itself.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;

class QuoteClickListener implements View.OnClickListener {

    final BaseMessageDelegate delegate;
    final DBTextContent content;

    QuoteClickListener(BaseMessageDelegate delegate, DBTextContent content) {
        this.delegate = delegate;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        EventUtils.post("event.on.click.message.quote.id", content.getRefMsgId());
    }
}
