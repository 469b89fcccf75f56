/*
 * Group status change message that, on either persistence path, stores its raw content as text,
 * the type code given at construction, and message kind 2.
 */
package com.dalrinor.im.manager.message;

import com.dalrinor.im.db.bean.DBMessage;

/*
群状态变更消息
 */
public class GroupStateMsg extends BaseMessage {
    private int gpType;

    public GroupStateMsg(DBMessage chat) {
        super(chat);
    }

    /**
     * Only BaseMessage defaults are set: gpType is 0 and chatType stays null, so chatType must be
     * set before either persistence method reads its ordinal.
     */
    public GroupStateMsg() {

    }

    public GroupStateMsg(MessageEntity msg, int type) {
        super(msg);
        this.gpType = type;
    }

    public DBMessage offMsgToDB() {
        DBMessage chat = super.offMsgToDB();
        chat.setText(content);
        chat.setType(gpType);
        // Kind 2 is written whatever the source message code was, so the row takes BaseMessage's
        // group kind.
        chat.setMsgKind(2);
        return chat;
    }

    @Override
    public DBMessage getDBChat() {
        DBMessage chat = super.getDBChat();
        chat.setText(content);
        chat.setType(gpType);
        chat.setMsgKind(2);
        return chat;
    }

    @Override
    public String toString() {
        return "GroupStateMsg [uuid=" + uuid + ", from=" + from + ", to=" + to + ", content=" + content
                + ", time=" + time + ", chatType=" + chatType + ", type=" + gpType + ", isGroup=" + isFromGroup + "]";

    }


}
