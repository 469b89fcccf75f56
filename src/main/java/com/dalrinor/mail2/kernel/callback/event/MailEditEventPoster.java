/*
 * Posts a sent mail on the default EventBus under the refresh-after-send tag, and subscribers
 * receive the DBMailInfo itself.
 */
package com.dalrinor.mail2.kernel.callback.event;

import com.dalrinor.mail.db.data.bean.DBMailInfo;

import org.simple.eventbus.EventBus;

public class MailEditEventPoster {

    public static final String MAIL_EDIT_REFRESH_AFTER_SEND = "MailEditEventBus.Notice_RefreshMail_AfterSend";

    public static void postRefreshAfterSend(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, MAIL_EDIT_REFRESH_AFTER_SEND);
    }

}
