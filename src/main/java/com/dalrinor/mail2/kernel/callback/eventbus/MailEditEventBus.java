/*
 * Holds tags for mail-edit events on the default event bus; the one poster here sends the sent
 * mail record as the payload of the after-send refresh.
 */
package com.dalrinor.mail2.kernel.callback.eventbus;

import com.dalrinor.mail.db.data.bean.DBMailInfo;

import org.simple.eventbus.EventBus;

public class MailEditEventBus {

    public static final String Notice_RefreshMail_AfterSend = "MailEditEventBus.Notice_RefreshMail_AfterSend";

    public static final String Notice_SelectPerson = "MailBadgeEventBus.Notice_SelectPerson";

    public static void doNoticeMailRefreshAfterSend(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, Notice_RefreshMail_AfterSend);
    }
}
