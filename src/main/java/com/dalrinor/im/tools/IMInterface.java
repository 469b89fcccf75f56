/*
 * Callback for a history load that ends with nothing found, a list of messages, or a timeout.
 */
package com.dalrinor.im.tools;

import com.dalrinor.im.db.bean.DBMessage;

import java.util.List;

public interface IMInterface {
    public static interface LoadBoardCastHistoryResult {
        abstract void onResultNull();

        abstract void onSuccess(List<DBMessage> messageList);

        abstract void onTimeOut();
    }
}
