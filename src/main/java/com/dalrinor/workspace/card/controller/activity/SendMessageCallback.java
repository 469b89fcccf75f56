/*
 * Updates one outgoing chat message when its send finishes. On success the message takes the
 * server's id, is marked sent (status 0), and its old stored copy is deleted. On failure it is
 * marked failed (status 2) and saved, so the adapter's resend can pick it up.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;
import com.dalrinor.workspace.card.model.http.response.CardAddResponse;
import com.dalrinor.workspace.card.model.manager.CardChatManager;

class SendMessageCallback implements DMListener<CardAddResponse> {
    final DBCardMessage message;
    final CardChatActivity chatActivity;

    public void onFinish(CardAddResponse o) {
        // Swap the locally generated id for the one assigned by the server
        message.setMsgId(o.getNewMessageId());
        // Status 0 marks the message as delivered.
        message.setStatus(0);
        CardChatManager.getInstance().deleteMessageBean(o.getOldMessageId());
        // If the server id is already in messageMap, the message is already shown under that id,
        // so this local copy is removed from the list. Otherwise the map entry is moved from the
        // old id to the new one.
        if (chatActivity.messageMap.containsKey(o.getNewMessageId())) {
            chatActivity.messages.remove(message);
        }else {
            chatActivity.messageMap.remove(o.getOldMessageId());
            chatActivity.messageMap.put(o.getNewMessageId(),message);
        }
        chatActivity.adapter.notifyDataSetChanged();
    }

    public void onError(String s) {
        // Status 2 marks a failed send. The message is saved so it persists and can be resent.
        message.setStatus(2);
        CardChatManager.getInstance().saveMessageBean(message);
        chatActivity.adapter.notifyDataSetChanged();
    }

    SendMessageCallback(CardChatActivity cardchatactivity, DBCardMessage dbcardmessage) {
        super();
        chatActivity = cardchatactivity;
        message = dbcardmessage;
    }
}
