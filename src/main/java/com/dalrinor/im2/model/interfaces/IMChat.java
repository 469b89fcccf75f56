/*
 * Holds the chat-side callbacks: the message produced by compressing a file, accepted and read
 * status for lists of message ids, and success or failure of sending a message to another target.
 * The three constants equal the names of the status callbacks.
 */
package com.dalrinor.im2.model.interfaces;

import com.dalrinor.im2.model.bean.ChatMessage;

import java.util.ArrayList;

public interface IMChat {

    String OBSERVER_METHOD_ON_MESSAGE_READ_STATUS = "onMessageReadStatus";
    String OBSERVER_METHOD_ON_MESSAGE_MESSAGE_TO_OTHER_ERROR = "onMessageToOtherError";
    String OBSERVER_METHOD_ON_MESSAGE_MESSAGE_TO_OTHER_SUCCESS = "onMessageToOtherSuccess";

    interface FileToCompressListener {
        void onResult(ChatMessage message);
    }

    interface MessageAcceptListListener {
        void onMessageReadStatus(ArrayList<Long> idListOfAccept, ArrayList<Long> idListOfRead);
    }

    interface MessageToOtherStatusListener {
        void onMessageToOtherSuccess();
        void onMessageToOtherError();
    }
}
