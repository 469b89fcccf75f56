/*
 * Callback for a message's read and unread members, and for a pack timeout.
 */
package com.dalrinor.im.model;

import com.dalrinor.im.db.bean.DBMember;

import java.util.List;

public interface MsgReceiverResultListener {
    public void onReadResult(List<DBMember> members);
    public void onUnReadResult(List<DBMember> members);
    public void msgPackTimeOut();
}
