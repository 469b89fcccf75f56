/*
 * Groups the callbacks for broadcast messages into two listeners, one for incoming data and one
 * for the outcome of sending. The incoming data covers read-receipt counts, new and historical
 * broadcasts, and replaced info. Each string constant equals the name of one of these callback
 * methods.
 */
package com.dalrinor.im2.model.interfaces;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.MsgRepEntity;

import java.util.ArrayList;

public interface IMBroadcast {

    String OBSERVER_METHOD_DATA_ON_RECEIPT_FOR_NOTICE = "onReceiptWithBroadcast";
    String OBSERVER_METHOD_ON_RECEIVE_NEW_BROADCAST = "onReceiveNewBroadcast";
    String OBSERVER_METHOD_ON_RECEIVE_HISTORY_BROADCAST = "onReceiveBroadcastHistory";
    String OBSERVER_METHOD_DATA_ON_REPLACE_BROADCAST_INFO = "onRepBroadcastInfo";
    String OBSERVER_METHOD_ON_SEND_BROAD_CAST_SUCCESS = "onBoardCastSuccess";
    String OBSERVER_METHOD_ON_RECEIVE_BROAD_CAST_ERROR = "onBoardCastError";

    interface OnReceiveDataListener {
        /**
         * The message is identified by its UUID string, and the count arrives boxed as an Integer.
         */
        public void onReceiptWithBroadcast(String messageUuid, Integer receivedCount);
        public void onReceiveNewBroadcast(ChatMessage message);
        public void onReceiveBroadcastHistory(ArrayList<ChatMessage> messages);
        public void onRepBroadcastInfo(MsgRepEntity message);
    }

    interface OnBoardSendResultListener {
        public void onBoardCastSuccess();
        public void onBoardCastError();
    }
}
