/*
 * Publishes unread-count and new-mail signals on the default event bus for badge display.
 */
package com.dalrinor.mail2.kernel.callback.eventbus;

import com.dalrinor.mail2.kernel.controllers.MailListController;

import org.simple.eventbus.EventBus;

public class MailBadgeEventBus {

    public static final String Notice_NewMail = "MailBadgeEventBus.Notice_NewMail";

    public static final String Notice_UnreadCount = "MailBadgeEventBus.Notice_UnreadCount";

    /**
     * Posts the counts object itself as the payload, so subscribers to the unread-count tag read
     * totalNum and folderNum from it.
     */
    public static void doNoticeUnreadCount(UnreadMailCount unreadMailCount) {
        EventBus.getDefault().post(unreadMailCount, Notice_UnreadCount);
    }

    /**
     * Posts the new-mail tag first, then synchronously asks the list controller singleton to
     * recheck the unread badge.
     */
    public static void doNoticeNewMailReceive() {
        EventBus.getDefault().post(new Object(), Notice_NewMail);
        MailListController.getInstance().doCheckMailUnReadBadge();
    }

    public static class UnreadMailCount {
        public Long totalNum;

        public Long folderNum;

        public UnreadMailCount(Long totalNum, Long folderNum) {
            this.totalNum = totalNum;
            this.folderNum = folderNum;
        }
    }
}
