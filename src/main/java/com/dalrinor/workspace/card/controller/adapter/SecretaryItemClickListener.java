/*
 * When a secretary card message is clicked, asks the chat manager to mark it read if its read flag
 * is 0, then passes the message to the adapter's listener.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.view.View;

import com.dalrinor.workspace.card.model.db.bean.DBSecretaryCardMessage;
import com.dalrinor.workspace.card.model.manager.CardChatManager;

// 点击跳转
class SecretaryItemClickListener implements View.OnClickListener {
 
    final CardSecretaryAdapter adapter;
    final DBSecretaryCardMessage message;
 
    SecretaryItemClickListener(CardSecretaryAdapter adapter, DBSecretaryCardMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
 
    @Override
    public void onClick(View view) {
        if (message.getIsRead().intValue() == 0) {
            // The callback updates the flag only after the request finishes; the listener below is
            // called right away without waiting for it.
            CardChatManager.getInstance().setMessageRead(message.getSecretaryId(), new MessageReadCallback(this));
        }
        if (adapter.listener != null) {
            adapter.listener.onClickItem(message);
        }
    }
}
