/*
 * Common model for one chat message, converting between a stored DBMessage row, a MessageEntity
 * received from or sent to the server, and itself. Subclasses call the matching constructor, then
 * override getDBChat, offMsgToDB and getMsgEntity to add their type code and payload on top of the
 * base result. Direction, held in chatType, decides how from and to map onto the row's uid and
 * vid. msgKind, isFromGroup and isBroadCast decide which party a stored row is filed under.
 * Converting to a row also looks up the sender's display name and caches it in senderName.
 */
package com.dalrinor.im.manager.message;

import com.dalrinor.application.WApplication;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.im.protocol.MessageReadStatus;
import com.dalrinor.im.protocol.MessageStatus;
import com.dalrinor.im.tools.MessageType;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

@SuppressWarnings("serial")
public class BaseMessage implements Serializable {
    protected static final int PERSONAL_MESSAGE_TYPE = 1;
    protected static final int GROUP_MESSAGE_TYPE = 2;
    protected static final int COMPANY_MESSAGE_TYPE = 3;

    protected String from;
    protected String to;
    protected MessageType type;
    protected String content;
    protected long time;
    protected ChatProtocol.ChatType chatType;
    protected String uuid;
    protected MessageStatus status;
    protected String device;
    protected String senderName;
    /**
     * Raw numeric type code, kept alongside the MessageType enum that the constructors build from
     * the same code.
     */
    protected int messageType;
    protected FileMessageEntity entity;
    protected MessageReadStatus readStatus;
    protected ArrayList<String> receivedIds = new ArrayList<>();
    protected ArrayList<String> shouldReceiveIds = new ArrayList<>();
    protected int readCount = 0;
    protected boolean isBroadCast = false;
    protected boolean isFromGroup = false;
    /**
     * Kind code taken from the server message code; when built from a MessageEntity, 2 marks a
     * group message and 3 a broadcast.
     */
    protected int msgKind;

    protected String refMsgId;
    protected String refTitle;
    protected String refUid;
    protected long refTime;
    protected ContentMessage contentMessage;
    /**
     * Copied from a received entity and written unchanged to stored rows; in getDBChat, readState
     * 1 also sets a sent row's send status.
     */
    protected int shouldRecvNum = 0, receiptNum = 0, readState = 0;


    protected final byte t = 0x00;

    /**
     * Fresh outgoing defaults: a 32-character lowercase hex id (the 36-character UUID string
     * without its four dashes), normal type, success status and the current time. chatType stays
     * null, so it must be set before getDBChat or offMsgToDB, which read its ordinal.
     */
    public BaseMessage() {
        super();
        uuid = UUID.randomUUID().toString().toLowerCase().replace("-", "");
        type = MessageType.Normal;
        status = MessageStatus.MESSAGE_STATUS_SUCCESS;
        time = System.currentTimeMillis();
    }

    public BaseMessage(DBMessage chat) {
        // Defaults are applied first, so a null row still yields a message with a fresh id and the
        // current time.
        this();
        if (chat != null) {
            this.uuid = chat.getUuid();
            this.type = MessageType.valueOf(chat.getType());
            this.content = chat.getText();
            this.chatType = ChatProtocol.ChatType.valueOf(chat.getChat_type());
            this.messageType = chat.getType();
            this.time = chat.getTimestamp();
            this.device = chat.getDevice();
            this.senderName = chat.getSender();
            // Reverses the mapping in getDBChat: a sent message from A to B and a received one
            // from B to A are both stored with uid A and vid B, and come back with their own from
            // and to.
            if (chatType == ChatProtocol.ChatType.Send) {
                this.from = chat.getUid();
                this.to = chat.getVid();
            } else {
                this.from = chat.getVid();
                this.to = chat.getUid();
            }
            this.status = MessageStatus.valueOf(chat.getSendStatus());
            this.readCount = chat.getReadCount();
            this.isFromGroup = chat.isGpMsg();
            this.isBroadCast = chat.isWorkNotice();
        }
    }

    public BaseMessage(MessageEntity msg) {
        this();
        if (msg != null) {
            this.uuid = msg.getMsgId();
            this.from = msg.getFrom();
            this.content = msg.getContent();
            this.to = msg.getTo();
            this.messageType = msg.getType();
            this.type = MessageType.valueOf(msg.getType());
            // Every message built from a server entity is treated as received, whatever its from
            // and to.
            this.chatType = ChatProtocol.ChatType.Receive;
            this.time = msg.getTimestamp();
            this.device = msg.getDevice();
            this.shouldRecvNum = msg.getShouldRecvNum();
            this.receiptNum = msg.getReceiptNum();
            this.readState = msg.getReadState();

            log.e("code  : " + msg.getMessageCode());
            this.msgKind = msg.getMessageCode();
            // Any other code leaves both flags false, so the message is stored as one-to-one.
            if (msgKind == 2)
                isFromGroup = true;
            if (msgKind == 3)
                isBroadCast = true;
        }
    }

    /**
     * Builds the row for saving a live message: read count is reset to 0, send status starts at 0,
     * and sender(from) also caches the resolved name in senderName.
     */
    public DBMessage getDBChat() {
        DBMessage chat = new DBMessage();
        chat.setTimestamp(time);
        chat.setUuid(uuid);
        chat.setText(content);
        chat.setDevice(device);
        chat.setChat_type((byte) chatType.ordinal());
        chat.setReadCount(0);
        chat.setSender(sender(from));
        chat.setSendStatus((byte) 0);
        chat.setMsgKind(msgKind);
        chat.setShouldRecvNum(shouldRecvNum);
        chat.setReceiptNum(receiptNum);
        chat.setReadState(readState);
        chat.setCanAnimator(false);
        if (chatType == ChatProtocol.ChatType.Receive) {
            chat.setUid(to);
            chat.setVid(from);
            // One-to-one received rows are filed under the sender (vid); group and broadcast rows
            // are filed under the to id (uid). Both get send status 2.
            if (!isBroadCast && !isFromGroup) {
                chat.setMemberId(chat.getVid());
                chat.setSendStatus((byte) 2);
            } else {
                chat.setMemberId(chat.getUid());
                chat.setSendStatus((byte) 2);
            }
        } else if (chatType == ChatProtocol.ChatType.Send) {
            // Sent rows are always filed under the recipient; their send status stays 0 unless
            // readState is 1.
            chat.setUid(from);
            chat.setVid(to);
            if (readState == 1)         //已读
                chat.setSendStatus((byte) 2);
            chat.setMemberId(chat.getVid());
        }

        return chat;
    }

    /**
     * Same mapping as getDBChat, except that send status is 2 for every row, whatever the
     * direction or readState.
     */
    public DBMessage offMsgToDB() {
        DBMessage chat = new DBMessage();
        chat.setTimestamp(time);
        chat.setUuid(uuid);
        chat.setText(content);
        chat.setDevice(device);
        chat.setChat_type((byte) chatType.ordinal());
        chat.setReadCount(0);
        chat.setSender(sender(from));
        chat.setSendStatus((byte) 2);
        chat.setMsgKind(msgKind);
        chat.setShouldRecvNum(shouldRecvNum);
        chat.setReceiptNum(receiptNum);
        chat.setReadState(readState);
        chat.setCanAnimator(false);
        if (chatType == ChatProtocol.ChatType.Receive) {
            chat.setUid(to);
            chat.setVid(from);
            if (!isBroadCast && !isFromGroup) {
                chat.setMemberId(chat.getVid());
            } else {
                chat.setMemberId(chat.getUid());
            }
        } else if (chatType == ChatProtocol.ChatType.Send) {
            chat.setUid(from);
            chat.setVid(to);
            chat.setMemberId(chat.getVid());
        }
        return chat;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public MessageType getType() {
        return type;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ChatProtocol.ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatProtocol.ChatType chatType) {
        this.chatType = chatType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getMsgKind() {
        return msgKind;
    }

    public void setMsgKind(int msgKind) {
        this.msgKind = msgKind;
    }

    public String getRefMsgId() {
        return refMsgId;
    }

    public void setRefMsgId(String refMsgId) {
        this.refMsgId = refMsgId;
    }

    public String getRefTitle() {
        return refTitle;
    }

    public void setRefTitle(String refTitle) {
        this.refTitle = refTitle;
    }

    public String getRefUid() {
        return refUid;
    }

    public void setRefUid(String refUid) {
        this.refUid = refUid;
    }

    public long getRefTime() {
        return refTime;
    }

    public void setRefTime(long refTime) {
        this.refTime = refTime;
    }

    public ContentMessage getContentMessage() {
        return contentMessage;
    }

    public void setContentMessage(ContentMessage contentMessage) {
        this.contentMessage = contentMessage;
    }

    public FileMessageEntity getEntity() {
        return entity;
    }

    public void setEntity(FileMessageEntity entity) {
        this.entity = entity;
    }

    /**
     * Base outgoing entity with id, parties, time and raw content; type and space size are left to
     * subclasses. The device field is not sent; getDeviceId is sent instead.
     */
    public MessageEntity getMsgEntity() {
        MessageEntity entity = new MessageEntity();
        entity.setMsgId(uuid);
        entity.setFrom(from);
        entity.setTo(to);
        entity.setDevice(getDeviceId());
        entity.setTimestamp(time);
        entity.setContent(content);
        return entity;
    }

    /**
     * Joins the platform device id and the current user id as "<device>|<user>".
     */
    private String getDeviceId() {
        return Utils.getDeviceId(WApplication.getInstance()) + "|" + com.dalrinor.utils.Utils.getUserId();
    }

    //得到发言的人的名字
    private String sender(String from) {
        // Falls back to the current senderName when from is null or empty or has no member record;
        // a found name also replaces senderName, so later calls return it.
        String name = senderName;
        if (from != null && !from.equals("")) {
            DBMember member = DBMemberModel.getInstance().getInfo(from);
            if (member != null) {
                name = member.getName();
                this.senderName = name;
            }
        }
        return name;
    }

    public boolean isGroup() {
        return isFromGroup;
    }

    public void setFromGroup(boolean isFromGroup) {
        this.isFromGroup = isFromGroup;
    }

    public boolean isBroadCast() {
        return isBroadCast;
    }

    /**
     * Returns the same value as getContent.
     */
    public String getText() {
        return content;
    }

    /**
     * Base messages never report a receipt; only an override can change this.
     */
    public boolean isReceipt() {
        return false;
    }
}
