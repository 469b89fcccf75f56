/*
 * Base for content types: parse reports a DBMessage to a listener, and setUnknow here does
 * nothing.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;

public abstract class BasicContent {

    public abstract void parse(DBMessage dbMessage, DMListener<DBMessage> listener);

    public void setUnknow(DBMessage dbMessage) {
    }
}
