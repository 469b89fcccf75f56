/*
 * Reports the message to the listener unchanged, without calling setUnknow and without catching
 * anything that onFinish throws.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;

public class UnknowsContent extends BasicContent {

    @Override
    public void parse(DBMessage dbMessage, DMListener<DBMessage> listener) {
        listener.onFinish(dbMessage);
    }
}
