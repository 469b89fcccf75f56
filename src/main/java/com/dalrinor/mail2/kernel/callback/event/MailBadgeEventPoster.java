/*
 * Posts badge notices on the default EventBus: either an unread and total count pair, or a
 * new-mail signal that also asks the selection manager to notify its listeners.
 */
package com.dalrinor.mail2.kernel.callback.event;

import com.dalrinor.mail.edit.MailSelectionManager;

import org.simple.eventbus.EventBus;

public class MailBadgeEventPoster {

    public static final String MAIL_BADGE_UNREAD_COUNT = "MailBadgeEventBus.Notice_UnreadCount";
    public static final String MAIL_BADGE_NEW = "MailBadgeEventBus.Notice_NewMail";

    public static void postUnreadCount(UnreadCount unreadCount) {
        EventBus.getDefault().post(unreadCount, MAIL_BADGE_UNREAD_COUNT);
    }

    public static void postNewMail() {
        Object tempObj = new Object();
        EventBus.getDefault().post(tempObj, MAIL_BADGE_NEW);

        MailSelectionManager.getInstance().notifySelectionChanged();
    }

    /**
     * Holds the two counts carried by the unread-count event.
     */
    public static class UnreadCount {
        /**
         * Both counts are boxed Longs, so either one may be null.
         */
        public Long unreadCount;
        public Long totalCount;

        public UnreadCount(Long unreadCount, Long totalCount) {
            this.unreadCount = unreadCount;
            this.totalCount = totalCount;
        }
    }
}
