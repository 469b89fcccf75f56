/*
 * Publishes mail flag changes (read, unread, starred, deleted) on the default event bus, one tag
 * per kind of change. Single-mail methods pass the affected mail record as payload, and the list
 * variants pass the whole list of records for batch edits. The read-all and delete methods post a
 * bare placeholder object, so their subscribers learn only that something changed.
 */
package com.dalrinor.mail2.kernel.callback.eventbus;

import com.dalrinor.mail.db.data.bean.DBMailInfo;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MailFlagEventBus {

    /**
     * Separate tag for a read change posted for session views; subscribers match on the exact tag,
     * so listeners of the plain read tag do not receive these posts.
     */
    public static final String Notice_MailRead_FOR_SESSION = "MailFlagEventBus.Notice_MailRead_FOR_SESSION";
    /**
     * 未读事件：标记为已读
     */
    public static final String Notice_MailRead = "MailFlagEventBus.Notice_MailRead";
    /**
     * 已读事件：标记为未读
     */
    public static final String Notice_MailUnRead = "MailFlagEventBus.Notice_MailUnRead";
    /**
     * 未读事件：全部标记为已读
     */
    public static final String Notice_MailRead_All = "MailFlagEventBus.Notice_MailRead_All";
    /**
     * 星标未星标事件
     */
    public static final String Notice_MailStar = "MailFlagEventBus.Notice_MailStar";
    /**
     * 删除事件
     */
    public static final String Notice_MailDelete = "MailFlagEventBus.Notice_MailDelete";


    /**
     * Batch read-state tag; its payload is a list of records rather than a single record.
     */
    public static final String Notice_MailRead_List = "MailFlagEventBus.Notice_MailRead_List";
    /**
     * 批量星标未星标
     */
    public static final String Notice_MailStar_List = "MailFlagEventBus.Notice_MailStar_List";
    /**
     * 批量删除
     */
    public static final String Notice_MailDelete_List = "MailFlagEventBus.Notice_MailDelete_List";

    public static void doNoticeMailReadForSession(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, Notice_MailRead_FOR_SESSION);
    }

    public static void doNoticeMailRead(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, Notice_MailRead);
    }

    public static void doNoticeMailUnRead(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, Notice_MailUnRead);
    }

    public static void doNoticeMailReadAll() {
        EventBus.getDefault().post(new Object(), Notice_MailRead_All);
    }

    public static void doNoticeMailStar(DBMailInfo mailInfo) {
        EventBus.getDefault().post(mailInfo, Notice_MailStar);
    }

    /**
     * Carries no mail record, so subscribers cannot tell from this event which mail was deleted.
     */
    public static void doNoticeMailDelete() {
        EventBus.getDefault().post(new Object(), Notice_MailDelete);
    }


    public static void doNoticeMailReadList(List<DBMailInfo> mailInfoList) {
        EventBus.getDefault().post(mailInfoList, Notice_MailRead_List);
    }

    public static void doNoticeMailStarList(List<DBMailInfo> mailInfoList) {
        EventBus.getDefault().post(mailInfoList, Notice_MailStar_List);
    }

    public static void doNoticeMailDeleteList(List<DBMailInfo> mailInfoList) {
        EventBus.getDefault().post(mailInfoList, Notice_MailDelete_List);
    }
}
