/*
 * Holds only a callback interface for quoting a chat message, either as a whole or by its id.
 */
package com.dalrinor.im2.utils.tools;

import com.dalrinor.im2.model.database.chat.entity.DBMessage;

public class ChatLongPressDialog {

    public interface MessageQuoteResultListener {
        void quoteMessage(DBMessage message);

        void quoteMsgId(String msgId);
    }
}
