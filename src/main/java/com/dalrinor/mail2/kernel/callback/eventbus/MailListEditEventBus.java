/*
 * Posts a bare clear-list signal on the default event bus; subscribers match on the tag only.
 */
package com.dalrinor.mail2.kernel.callback.eventbus;

import org.simple.eventbus.EventBus;

/**
 * 邮件清空数据
 */

public class MailListEditEventBus {

    public static final String Notice_MailClear = "MailListEditEventBus.Notice_MailClear";

    public static void doNoticeMailClear() {
        EventBus.getDefault().post(new Object(), Notice_MailClear);
    }
}
