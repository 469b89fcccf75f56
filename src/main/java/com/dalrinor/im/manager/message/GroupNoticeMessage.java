/*
 * Group announcement message holding a Notice that is parsed from or serialized to JSON. Stored
 * rows keep the notice text as text and the whole notice as JSON. Their type comes from the source
 * entity, from an explicit argument, or is 49 when a notice is composed to send. The outgoing
 * entity is always type 49, with the notice JSON as content and its byte length as space size.
 */
package com.dalrinor.im.manager.message;

import com.google.gson.Gson;
import com.dalrinor.im2.model.bean.Notice;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.telnozo.utils.log;

public class GroupNoticeMessage extends BaseMessage {
    private Notice gpNotice;
    /**
     * Type code written to stored rows; getMsgEntity ignores it and always sends 49.
     */
    private int noticeType;

    public GroupNoticeMessage(DBMessage chat) {
        super(chat);
        this.gpNotice = chat.getNoticeInfo();
    }

    public GroupNoticeMessage(MessageEntity msg) {
        super(msg);
        // Null content leaves gpNotice null, so persisting keeps only the base content text.
        if (content != null)
            this.gpNotice = new Gson().fromJson(content, Notice.class);
        this.noticeType = msg.getType();
    }

    public GroupNoticeMessage(MessageEntity msg, int _type) {
        // The fields of msg are taken as in the single-argument constructor; _type gives the
        // notice type.
        super(msg);
        if (content != null)
            this.gpNotice = new Gson().fromJson(content, Notice.class);
        this.noticeType = _type;
    }

    //发送群公告
    public GroupNoticeMessage(Notice _gpNotice) {
        super();
        chatType = ChatProtocol.ChatType.Send;
        gpNotice = _gpNotice;
        // A composed notice uses 49, the same code getMsgEntity sends.
        this.noticeType = 49;
    }

    @Override
    public DBMessage getDBChat() {
        DBMessage chat = super.getDBChat();
        if (gpNotice != null) {
            chat.setText(gpNotice.getText());
            chat.setTextJson(new Gson().toJson(gpNotice));
        }
        chat.setType(noticeType);
        return chat;
    }

    @Override
    public DBMessage offMsgToDB() {
        DBMessage chat = super.offMsgToDB();
        if (gpNotice != null) {
            chat.setText(gpNotice.getText());
            chat.setTextJson(new Gson().toJson(gpNotice));
        }
        chat.setType(noticeType);
        return chat;
    }


    @Override
    public MessageEntity getMsgEntity() {
        log.e("type  : " + noticeType);
        MessageEntity entity = super.getMsgEntity();
        entity.setType(49);
        entity.setContent(getInfo());
        // Byte length of the notice JSON in the platform default charset, not its char count; with
        // no notice this is 0.
        entity.setSpaceSize(getInfo().getBytes().length);
        return entity;
    }

    /**
     * Returns an empty string when there is no notice.
     */
    private String getInfo() {
        String s = "";
        if (this.gpNotice != null) {
            Gson gson = new Gson();
            s = gson.toJson(gpNotice);
        }
        return s;
    }

    @Override
    public String toString() {
        return "GroupNoticeMessage [uuid=" + uuid + ", from=" + from + ", to=" + to + ", type=" + type + ", content=" + content
                + ", time=" + time + ", chatType=" + chatType + ",isGroup=" + isFromGroup + "]";
    }

}
