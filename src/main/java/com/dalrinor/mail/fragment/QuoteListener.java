/*
 * Fills the mail editor with a quote of the fragment's mailInfo once the sender's user record has
 * been looked up. The quote is two empty paragraphs followed by a blockquote holding the send
 * date, the sender label and the original content. The editor is then focused.
 */
package com.dalrinor.mail.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;

class QuoteListener implements DMListener<DBUserInfo> {
    final MailSendFragment fragment;

    QuoteListener(MailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(DBUserInfo data) {
        String sender = this.fragment.mailInfo.getFromAddrs();
        String addr = sender;
        // With no user record, the raw from-address string is shown; otherwise the user's username
        // is shown.
        if(data != null)
            addr = data.getUsername();
        // mailInfo and its send date must be non-null here, since the date is unboxed for
        // formatting.
        this.fragment.mailWebEditor.setContent("<p>&nbsp;</p><p>&nbsp;</p><blockquote style=\"margin-top: 0px; margin-bottom: 0px; margin-left: 0.5em;\"><p>在&nbsp;&nbsp;" + CommonUtils.formatDateTime(this.fragment.mailInfo.getSendDate().longValue()) + "&nbsp;&nbsp;" + addr + "&nbsp;&nbsp;写道</p>" + this.fragment.mailInfo.getContent() + "</blockquote>");
        this.fragment.mailWebEditor.setFocus();
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
