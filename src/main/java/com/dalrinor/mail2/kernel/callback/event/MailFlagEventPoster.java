/*
 * Posts mail flag changes on the default EventBus with one tag per action: delete, read, unread,
 * star, read-for-session, read-all and draft delete. Single-mail posts carry the DBMailInfo, list
 * posts carry the whole list, and delete and read-all carry a bare Object. Subscribers pick an
 * event by its tag, so each tag string must match the subscriber's tag exactly.
 */
package com.dalrinor.mail2.kernel.callback.event;

import com.dalrinor.mail.db.data.bean.DBMailInfo;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MailFlagEventPoster {

    /**
     * Changing a tag value disconnects any subscriber that still uses the old string.
     */
    public static final String MAIL_DELETE = "MailFlagEventBus.Notice_MailDelete";
    public static final String MAIL_DELETE_LIST = "MailFlagEventBus.Notice_MailDelete_List";
    public static final String MAIL_READ_ALL = "MailFlagEventBus.Notice_MailRead_All";
    public static final String MAIL_READ = "MailFlagEventBus.Notice_MailRead";
    public static final String MAIL_READ_FOR_SESSION = "MailFlagEventBus.Notice_MailRead_FOR_SESSION";
    public static final String MAIL_READ_LIST = "MailFlagEventBus.Notice_MailRead_List";
    public static final String MAIL_UNREAD = "MailFlagEventBus.Notice_MailUnRead";
    public static final String MAIL_STAR = "MailFlagEventBus.Notice_MailStar";
    public static final String MAIL_STAR_LIST = "MailFlagEventBus.Notice_MailStar_List";
    public static final String MAIL_DELETE_DRAFT = "MailFlagEventBus.Notice_MailDeleteDraft";


    /**
     * No mail is attached, so subscribers cannot tell from this event which mail was deleted.
     */
    public static void postDelete() {
        Object tempObj = new Object();
        EventBus.getDefault().post(tempObj, MAIL_DELETE);
    }

    public static void postRead(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, MAIL_READ);
    }

    /**
     * Sends the same payload as postRead under a separate tag, so MAIL_READ subscribers do not
     * receive it.
     */
    public static void postReadForSession(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, MAIL_READ_FOR_SESSION);
    }

    public static void postStar(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, MAIL_STAR);
    }

    public static void postUnread(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, MAIL_UNREAD);
    }

    public static void postDeleteList(List<DBMailInfo> mailInfoList) {
        EventBus.getDefault().post(mailInfoList, MAIL_DELETE_LIST);
    }

    public static void postReadAll() {
        Object tempObj = new Object();
        EventBus.getDefault().post(tempObj, MAIL_READ_ALL);
    }

    public static void postStarList(List<DBMailInfo> mailInfoList) {
        EventBus.getDefault().post(mailInfoList, MAIL_STAR_LIST);
    }

    public static void postDeleteDraft(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, MAIL_DELETE_DRAFT);
    }

    public static void postReadList(List<DBMailInfo> mailInfoList) {
        EventBus.getDefault().post(mailInfoList, MAIL_READ_LIST);
    }
}
