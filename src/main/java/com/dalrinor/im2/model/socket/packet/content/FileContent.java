/*
 * Carries no fields. parse reports the message to the listener immediately; if that call throws,
 * it marks the message unknown and calls onFinish again.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;

public class FileContent extends BasicContent {

    @Override
    public void parse(DBMessage dbMessage, DMListener<DBMessage> listener) {
        try {
            listener.onFinish(dbMessage);
        } catch (Exception e) {
            setUnknow(dbMessage);
            listener.onFinish(dbMessage);
        }
    }
}
