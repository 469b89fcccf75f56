/*
 * Callback for the sender lookup in NotificationHelper.fetchSenderAndNotify. It turns the sender
 * info and the held message into a notification title and text, then posts them with
 * defaultNotifyId, which routes them to the IM channel under a fresh id.
 */
package com.dalrinor.common.manager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class NotificationUserListener implements DMListener<DBUserInfo> {
    final NotificationHelper notifier;
    final ChatMessage message;

    NotificationUserListener(NotificationHelper notifier, ChatMessage message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        // Nothing is posted if the sender or its username is missing.
        if (dbUserInfo != null && dbUserInfo.getUsername() != null) {
            String msg = notifier.buildMessageText(message, dbUserInfo);
            String title;
            // Group is checked first, so a message that is both group and broadcast gets the group
            // title.
            if (message.isGroup()) {
                title = "群组消息";
            } else if (message.isBoardCast()) {
                title = UserManager.getInstance().getCompanyOrganizationTitle() + "广播";
            } else {
                title = dbUserInfo.getUsername();
            }
            notifier.showNotification(title, msg, NotificationHelper.defaultNotifyId);
        }
    }

    @Override
    public void onError(String e) {
        // Errors only go to notifyError; no notification is posted.
        DatabaseCallbackUtils.notifyError(this, e);
    }
}
