/*
 * Handles a tap on a notification row. An unread message first triggers a read request through
 * IMNotifyRemindManager, whose result MessageReadListener applies. Then the adapter's
 * itemClickListener, when set, receives the message, whether or not it was unread.
 */
package com.dalrinor.im2.controller.adapter;

import android.view.View;

import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.im2.model.socket.IMNotifyRemindManager;

class NotifyItemClickListener implements View.OnClickListener {
    final IMNotifyDataAdapter adapter;
    final DBSecretaryMessage message;
    NotifyItemClickListener(IMNotifyDataAdapter adapter, DBSecretaryMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    @Override
    public void onClick (View v){
        if (!message.isRead()) {
            IMNotifyRemindManager.getInstance().setMessageRead(message.getSecretaryId(), new MessageReadListener(this));
        }
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClickItem(message);
        }
    }
}
