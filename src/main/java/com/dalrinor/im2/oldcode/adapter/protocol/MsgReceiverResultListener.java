/*
 * Callback that is handed one list of user records for the read result and one for the unread
 * result, or is told the packet timed out.
 */
package com.dalrinor.im2.oldcode.adapter.protocol;

import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public interface MsgReceiverResultListener {
    void onReadResult(List<DBUserInfo> data);
    void onUnReadResult( List<DBUserInfo> data);
    void msgPackTimeOut();
}
