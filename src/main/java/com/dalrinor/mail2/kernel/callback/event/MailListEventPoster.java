/*
 * Posts a clear-list notice on the default EventBus, sending a bare Object under the MAIL_CLEAR
 * tag.
 */
package com.dalrinor.mail2.kernel.callback.event;

import org.simple.eventbus.EventBus;

public class MailListEventPoster {

    public static final String MAIL_CLEAR = "MailListEditEventBus.Notice_MailClear";

    public static void postClear() {
        Object tempObj = new Object();
        EventBus.getDefault().post(tempObj, MAIL_CLEAR);
    }

}
