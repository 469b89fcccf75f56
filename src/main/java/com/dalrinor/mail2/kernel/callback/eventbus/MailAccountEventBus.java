/*
 * Broadcasts mail account lifecycle signals (login, logout, session set) on the default event bus.
 * Each static method posts a placeholder object under its own tag, so subscribers react to the tag
 * alone and get no payload.
 */
package com.dalrinor.mail2.kernel.callback.eventbus;

import org.simple.eventbus.EventBus;

public class MailAccountEventBus {

    public static final String Notice_MailSession_Set = "MailAccountEventBus.Notice_MailSession_Set";

    public static final String Notice_MailLogin = "MailAccountEventBus.Notice_MailLogin";

    public static final String Notice_MailLogout = "MailAccountEventBus.Notice_MailLogout";


    public static void doNoticeMailLogin() {
        EventBus.getDefault().post(new Object(), Notice_MailLogin);
    }

    public static void doNoticeMailLogout() {
        EventBus.getDefault().post(new Object(), Notice_MailLogout);
    }

    public static void doNoticeMailSessionSet() {
        EventBus.getDefault().post(new Object(), Notice_MailSession_Set);
    }
}
