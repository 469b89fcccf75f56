/*
 * Broadcasts account login, logout and session-set notices on the default EventBus, each under its
 * own string tag.
 */
package com.dalrinor.mail2.kernel.callback.event;

import org.simple.eventbus.EventBus;

public class MailAccountEventPoster {

    public static final String ACCOUNT_LOGIN = "MailAccountEventBus.Notice_MailLogin";
    public static final String ACCOUNT_LOGOUT = "MailAccountEventBus.Notice_MailLogout";
    public static final String ACCOUNT_SET_SESSION = "MailAccountEventBus.Notice_MailSession_Set";

    public static void postLogin() {
        // Subscribers registered for this tag receive a bare Object with no fields, so only the
        // tag tells the three events apart.
        Object tempObj = new Object();
        EventBus.getDefault().post(tempObj, ACCOUNT_LOGIN);
    }

    public static void postLogout() {
        Object tempObj = new Object();
        EventBus.getDefault().post(tempObj, ACCOUNT_LOGOUT);
    }

    public static void postSessionSet() {
        Object tempObj = new Object();
        EventBus.getDefault().post(tempObj, ACCOUNT_SET_SESSION);
    }
}
