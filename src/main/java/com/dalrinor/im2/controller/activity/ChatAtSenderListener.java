/*
 * Fills the chat screen's quote bar once a user record has loaded: the sender's name goes into one
 * text view and the quoted message text into the other.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ChatAtSenderListener implements DMListener<DBUserInfo> {
    final ChatMessageActivity chatActivity;
    final DBTextContent textContent;

    ChatAtSenderListener(ChatMessageActivity activity, DBTextContent content) {
        chatActivity = activity;
        textContent = content;
    }

    @Override
    public void onFinish(DBUserInfo result) {
        // The name is followed by a colon, so a username of abc is shown as "abc:".
        chatActivity.atSender.setText(String.format("%s:", result.getUsername()));
        chatActivity.atInfo.setText(textContent.getText());
    }

    @Override
    public void onError(String error) {
        // Errors go to the shared database callback helper together with this listener.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
