package com.dalrinor.im.db.bean;

import android.text.TextUtils;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.User;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im2.model.bean.Notice;
import com.dalrinor.im.bean.Topic;
import com.dalrinor.im.bean.Vote;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.manager.message.AudioMessage;
import com.dalrinor.im.manager.message.BaseMessage;
import com.dalrinor.im.manager.message.FileMessage;
import com.dalrinor.im.manager.message.GroupNoticeMessage;
import com.dalrinor.im.manager.message.GroupStateMsg;
import com.dalrinor.im.manager.message.ImageMessage;
import com.dalrinor.im.manager.message.ReceiptMessage;
import com.dalrinor.im.manager.message.TextMessage;
import com.dalrinor.im.manager.message.TopicMessage;
import com.dalrinor.im.manager.message.VoteMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.im.protocol.MessageType;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Entity mapped to table "DBMessage". textJson holds the message body as JSON (content, file,
 * notice, topic or vote, by type); atUids holds the JSON list of the @ uids.
 */
public class DBMessage implements Serializable {

    private Long id;
    private String uuid;
    private String uid;
    private String vid;
    private String text;
    private String sender;
    private Long timestamp;
    private Integer type;
    private Byte chat_type;
    private Integer readCount;
    private Byte sendStatus;
    private Integer receiptNum;
    private Integer readState;
    private Integer shouldRecvNum;
    private String device;
    private Integer msgKind;
    private String textJson;
    private String memberId;
    private String duration;
    private String atUids;

    private transient boolean canAnimator;
    private transient boolean showLabel;

    public DBMessage() {
    }

    public DBMessage(Long id) {
        this.id = id;
    }

    public DBMessage(Long id, String uuid, String uid, String vid, String text, String sender, Long timestamp, Integer type, Byte chat_type, Integer readCount, Byte sendStatus, Integer receiptNum, Integer readState, Integer shouldRecvNum, String device, Integer msgKind, String textJson, String memberId, String duration, String atUids) {
        this.id = id;
        this.uuid = uuid;
        this.uid = uid;
        this.vid = vid;
        this.text = text;
        this.sender = sender;
        this.timestamp = timestamp;
        this.type = type;
        this.chat_type = chat_type;
        this.readCount = readCount;
        this.sendStatus = sendStatus;
        this.receiptNum = receiptNum;
        this.readState = readState;
        this.shouldRecvNum = shouldRecvNum;
        this.device = device;
        this.msgKind = msgKind;
        this.textJson = textJson;
        this.memberId = memberId;
        this.duration = duration;
        this.atUids = atUids;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Byte getChat_type() {
        return chat_type;
    }

    public void setChat_type(Byte chat_type) {
        this.chat_type = chat_type;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Byte getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Byte sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Integer getReceiptNum() {
        return receiptNum;
    }

    public void setReceiptNum(Integer receiptNum) {
        this.receiptNum = receiptNum;
    }

    public Integer getReadState() {
        return readState;
    }

    public void setReadState(Integer readState) {
        this.readState = readState;
    }

    public Integer getShouldRecvNum() {
        return shouldRecvNum;
    }

    public void setShouldRecvNum(Integer shouldRecvNum) {
        this.shouldRecvNum = shouldRecvNum;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public Integer getMsgKind() {
        return msgKind;
    }

    public void setMsgKind(Integer msgKind) {
        this.msgKind = msgKind;
    }

    public String getTextJson() {
        return textJson;
    }

    public void setTextJson(String textJson) {
        this.textJson = textJson;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAtUids() {
        return atUids;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }

    public boolean getCanAnimator() {
        return canAnimator;
    }

    public void setCanAnimator(boolean canAnimator) {
        this.canAnimator = canAnimator;
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public ChatProtocol.ChatType getChatType() {
        return chat_type == null ? null : ChatProtocol.ChatType.valueOf(chat_type);
    }

    public boolean isGpMsg() {
        return msgKind != null && msgKind == 2;
    }

    public boolean isWorkNotice() {
        return msgKind != null && msgKind == 3;
    }

    public boolean isRead() {
        return readState != null && readState == 1;
    }

    public boolean isText() {
        return type != null && type == MessageType.TEXT_MESSAGE;
    }

    public boolean isAudio() {
        return type != null && type == MessageType.AUDIO_MESSAGE;
    }

    public boolean isImage() {
        return type != null && type == MessageType.IMAGE_MESSAGE;
    }

    public boolean isFile() {
        return type != null && type == MessageType.FILE_MESSAGE;
    }

    public boolean isQuote() {
        ContentMessage quote = getQuoteInfo();
        return quote != null && quote.isQuote();
    }

    public ArrayList<String> getAtPersonIds() {
        return TextUtils.isEmpty(atUids) ? null : new Gson().<ArrayList<String>>fromJson(atUids, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public boolean isAtMe() {
        ArrayList<String> ids = getAtPersonIds();
        User user = WApplication.spLogin.getObject("user", User.class);
        return ids != null && user != null && ids.contains(user.getUid());
    }

    public ContentMessage getQuoteInfo() {
        return isText() ? fromTextJson(ContentMessage.class) : null;
    }

    public ContentMessage getContentInfo() {
        return fromTextJson(ContentMessage.class);
    }

    public FileMessageEntity getFileInfo() {
        return fromTextJson(FileMessageEntity.class);
    }

    public Notice getNoticeInfo() {
        return fromTextJson(Notice.class);
    }

    public Topic getTopicInfo() {
        return fromTextJson(Topic.class);
    }

    public Vote getVoteInfo() {
        return fromTextJson(Vote.class);
    }

    private <T> T fromTextJson(Class<T> cls) {
        if (TextUtils.isEmpty(textJson)) {
            return null;
        }
        try {
            return new Gson().fromJson(textJson, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The member's name, or null when the member is not stored.
     */
    public String getName(String uid) {
        DBMember member = DBMemberModel.getInstance().getInfo(uid);
        return member == null ? null : member.getName();
    }

    /**
     * The message object of this row's type, for sending it again.
     */
    public BaseMessage getBaseMessage() {
        int t = type == null ? -1 : type;
        switch (t) {
            case MessageType.TEXT_MESSAGE:
                return new TextMessage(this);
            case MessageType.AUDIO_MESSAGE:
                return new AudioMessage(this);
            case MessageType.IMAGE_MESSAGE:
                return new ImageMessage(this);
            case MessageType.FILE_REFUSE_MESSAGE:
            case MessageType.FILE_MESSAGE:
            case MessageType.FILE_ACCEPT_FINISH_MESSAGE:
                return new FileMessage(this);
            case MessageType.RECEIPET_MESSAGE:
                return new ReceiptMessage(this);
            case MessageType.TOPIC_MESSAGE:
                return new TopicMessage(this);
            case MessageType.GROUP_NOTICE_MESSAGE:
                return new GroupNoticeMessage(this);
            case MessageType.VOTE_MESSAGE:
                return new VoteMessage(this);
            default:
                if ((t >= MessageType.GROUP_CREATE_MESSAGE && t <= MessageType.GROUP_QUIT_MESSAGE) || (t >= MessageType.ENTERPRISE_EMPLOYS_IN && t <= MessageType.ENTERPRISE_JOIN_OUT)) {
                    return new GroupStateMsg(this);
                }
                return new BaseMessage(this);
        }
    }
}
