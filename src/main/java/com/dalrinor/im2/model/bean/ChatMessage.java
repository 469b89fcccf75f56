/*
 * Models one chat message: its metadata fields plus a typed content object (basicContent) that is
 * chosen by the numeric type code. The static to...Chat factories each make a fresh UUID, build
 * the matching content with that id, and pass both to toChat, which fills in the outgoing
 * defaults. Type predicates sort messages by code and by the revoked flag (handleType). The
 * conversion methods turn a message into a database row (toMessage), a socket packet (toPack),
 * receipt packets addressed back to the sender, or collect records. setToDB fills in fields that
 * are still null. The Parcel form carries only the thirteen scalar fields, so basicContent, sound
 * and handleType come back null.
 */
package com.dalrinor.im2.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.DeviceUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.im2.model.database.chat.entity.DBAudioContent;
import com.dalrinor.im2.model.database.chat.entity.DBBasicContent;
import com.dalrinor.im2.model.database.chat.entity.DBEmotionContent;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.model.database.chat.entity.DBImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBLocationContent;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.im2.model.database.chat.entity.DBNoticeContent;
import com.dalrinor.im2.model.database.chat.entity.DBRedPacketContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.database.chat.entity.DBTopicContent;
import com.dalrinor.im2.model.database.chat.entity.DBVoteContent;
import com.dalrinor.im2.model.database.chat.entity.DBWebContent;
import com.dalrinor.im2.model.socket.packet.IMMessagePack;
import com.dalrinor.im2.model.socket.packet.IMReceiptsPack;
import com.dalrinor.im2.utils.MessageTypeFilter;
import com.dalrinor.im2.utils.IMUtils;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.UserManager;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatMessage extends BaseChatMessage implements Parcelable, Serializable,Comparable<ChatMessage> {

    /**
     * Values of messageCode; toChat takes the code from IMUtils.getTypeCode(to), and setToDB turns
     * code 0 into 2 for system messages.
     */
    public static final int MESSAGE_CODE_PERSON = 1; //一对一
    public static final int MESSAGE_CODE_GROUP = 2; //群聊
    public static final int MESSAGE_CODE_BROADCAST = 3; //广播

    /**
     * Values of sendStatus; toChat starts at 0 (sending), setToDB fills a null status with 2
     * (success), and isSendSuccess compares against the literal 2.
     */
    public static final int MESSAGE_SUCCESS = 2; //发送成功
    public static final int MESSAGE_ERROR = 1; //发送失败
    public static final int MESSAGE_SENDING = 0; //发送中

    /**
     * Values of source, read by isSend, isReceive and setSource; these two are not final, unlike
     * the other constants.
     */
    public static int MESSAGE_SENDER = 1; //发送方
    public static int MESSAGE_RECEIVER = 2; //接听方

    /**
     * Values of readState; toChat starts at 0, toIgnorePack sends 2, and the read receipts send 1.
     */
    public static final int READ_STATE_UNREAD = 0; //未读
    public static final int READ_STATE_READ = 1; //已读
    public static final int READ_STATE_IGNORE = 2; //忽略

    /**
     * 消息id
     */
    private String msgId;

    /**
     * 消息发送code
     */
    private Integer messageCode;

    /**
     * 回执数量
     */
    private Integer receiptNum;

    /**
     * 消息读状态
     * 0：未读；1：已读；2：忽略
     */
    private Integer readState;

    /**
     * 消息发送者
     */
    private String from;

    /**
     * 消息接收者
     */
    private String to;
    /**
     * 消息类型
     */
    private Integer type;

    /**
     * 时间戳
     */
    private Long timestamp;

    /**
     * 应收回执数量
     */
    private Integer shouldRecvNum;

    /**
     * 会话id
     */
    private String sessionId;

    /**
     * 发送方
     */
    private Integer source;

    /**
     * 发送状态
     */
    private Integer sendStatus;

    /**
     * 发送内容
     */
    private String content;

    /**
     * Transient, so Java serialization skips it, and writeToParcel does not write it either.
     */
    private transient boolean overLook;

    public boolean isOverLook() {
        return overLook;
    }

    public void setOverLook(boolean overLook) {
        this.overLook = overLook;
    }

    /**
     * 是否有动画
     */
    private transient boolean animation;

    public boolean isAnimation() {
        return animation;
    }

    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    /**
     * Not written to the Parcel, so it is null after unparcelling.
     */
    private String sound;

    /**
     * Typed payload whose concrete class must match type (DBTextContent for 5, DBImageContent for
     * 36, DBFileContent for 21), because getCollectInfo and the private setBasicContent cast it by
     * type code; toPack needs it non-null.
     */
    private DBBasicContent basicContent;

    public DBBasicContent getBasicContent() {
        return basicContent;
    }

    /**
     * Revoked flag behind setRevoked, getRevoked and isRevoked: 1 means revoked, toChat sets 0,
     * and toMessage stores a null value as 0.
     */
    private Integer handleType;

    public void setBasicContent(DBBasicContent basicContent) {
        this.basicContent = basicContent;
    }

    /**
     * Delegates to MessageTypeFilter; a null type is never allowed.
     */
    public boolean isNewType() {
        return type != null && MessageTypeFilter.isAllowedType(type);
    }

    public boolean isTopic() {
        return type != null && type == 48;
    }

    public boolean isVote() {
        return type != null && type == 50;
    }

    public boolean isNotice() {
        return type != null && type == 49;
    }

    /**
     * 是否为置顶消息
     *
     * @return
     */
    public boolean isStick() {
        // True for topic (48), vote (50) and notice (49), whether or not the message is revoked.
        return type != null && (isTopic() || isVote() || isNotice());
    }

    /**
     * This and the other content-type checks below return false once handleType is 1; the red
     * packet, file-accept, system and vote-result checks ignore the revoked flag.
     */
    public boolean isText() {
        return type != null && type == 5 && !isRevoked();
    }

    @Override
    public boolean isGroup() {
        return messageCode != null && messageCode == MESSAGE_CODE_GROUP;
    }

    @Override
    public boolean isBoardCast() {
        return messageCode != null && messageCode == MESSAGE_CODE_BROADCAST;
    }

    public boolean isImage() {
        return type != null && type == 36 && !isRevoked();
    }

    public boolean isWebLine() {
        return type != null && type == 58 && !isRevoked();
    }

    public boolean isLocation() {
        return type != null && type == 53 && !isRevoked();
    }

    public boolean isAudio() {
        return type != null && type == 6 && !isRevoked();
    }

    public boolean isExpression(){
        return type != null && type == 54 && !isRevoked();
    }

    public boolean isFile() {
        return type != null && type == 21 && !isRevoked();
    }

    public boolean isRedPacket(){
        // 55 is a sent red packet and 56 an opened one, matching isRedPacketSend and
        // isRedPacketOpen.
        return  type !=null && (type == 56 || type == 55);
    }

    public boolean isRedPacketOpen(){
        return  type !=null && type == 56;
    }

    public boolean isRedPacketSend(){
        return  type !=null && type == 55;
    }

    public boolean isTextImage(){
        return type != null && type == 57 && !isRevoked();
    }

    public boolean isFileAccept() {
        return type != null && (type == 19 || type == 22);
    }

    public boolean isSystem() {
        // The same system codes as getTypes, except that this list has 38 but not 56.
        return type != null && (
                type == 201 || type == 202 || type == 203 ||
                        type == 204 || type == 205 || type == 206 ||
                        type == 233 || type == 231 || type == 232 ||
                        type == 234 || type == 235 || type == 38);
    }

    public boolean isVoteResult() {
        return type != null && type == 52;
    }

    public boolean isRead() {
        return readState != null && readState == READ_STATE_READ;
    }

    public boolean isSend() {
        return source != null && source == MESSAGE_SENDER;
    }

    public boolean isReceive() {
        return source != null && source == MESSAGE_RECEIVER;
    }

    public boolean isSendSuccess() {
        return sendStatus != null && sendStatus == 2;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "msgId='" + msgId + '\'' +
                ", messageCode=" + messageCode +
                ", receiptNum=" + receiptNum +
                ", readState=" + readState +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", type=" + type +
                ", timestamp=" + timestamp +
                ", shouldRecvNum=" + shouldRecvNum +
                ", sessionId='" + sessionId + '\'' +
                ", source=" + source +
                ", sendStatus=" + sendStatus +
                ", content='" + content + '\'' +
                ", basicContent='" + basicContent + '\'' +
                '}';
    }

    public String getRevokeDescribe(){
        // A received message names its sender through UserHelper; a sent message, or one whose
        // source is null, gets the fixed "you revoked a message" text.
        boolean receive = isReceive();
        if(receive){
            return UserHelper.getMemberName2(from) + "撤回了一条消息";
        }else{
            return  "你撤回了一条消息";
        }
    }


    /**
     * 转换为音视频聊天
     *
     * @param time
     * @param path
     * @param to
     * @return
     */
    public static ChatMessage toAudioChat(int time, String path, String to) {
        // The same UUID becomes the message id and is also handed to the content builder, so
        // message and content share one id; every factory below does the same.
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBAudioContent.toAudioContent(msgId, time, path);
        return toChat(msgId, 6, content, to);
    }

    /**
     * 转换为广播消息
     *
     * @param text
     * @return
     */
    public static ChatMessage toBroadcast(String text) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBTextContent.toBoardCast(msgId, text);
        // Broadcasts always go to the fixed target "24", the same session id that setSessionId
        // gives broadcast messages.
        return toChat(msgId, 5, content, "24");
    }

    /**
     * 转换为文本消息
     *
     * @param text
     * @param atArray
     * @param to
     * @return
     */
    public static ChatMessage toTextChat(String text, List<String> atArray, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBTextContent.toTextContent(msgId, text, atArray);
        return toChat(msgId, 5, content, to);
    }

    /**
     * 转换引用文本消息
     *
     * @param quoteText
     * @param refMessage
     * @param to
     * @return
     */
    public static ChatMessage toQuoteTextChat(String quoteText, RefMessage refMessage, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBTextContent.toQuoteTextContent(msgId, quoteText, refMessage);
        return toChat(msgId, 5, content, to);
    }

    /**
     * 转换为图片消息
     *
     * @param path
     * @param isOriginal
     * @param to
     * @return
     */
    public static ChatMessage toImageChat(String path, boolean isOriginal, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBImageContent.toImageContent(path, isOriginal, msgId);
        return toChat(msgId, 36, content, to);
    }

    /**
     * 转换文件消息
     *
     * @param path
     * @param to
     * @return
     */
    public static ChatMessage toFileChat(String path, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBFileContent.toFileContent(msgId, path);
        return toChat(msgId, 21, content, to);
    }

    /**
     * 转换为位置消息
     *
     * @param longitude
     * @param latitude
     * @param to
     * @return
     */
    public static ChatMessage toLocationChat(String longitude, String latitude, String desc, String desc2, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBLocationContent.toLocationContent(msgId, longitude, latitude, desc, desc2);
        return toChat(msgId, 53, content, to);
    }

    /**
     * 转换为话题消息
     *
     * @param value
     * @param to
     * @return
     */
    public static ChatMessage toTopicChat(Topic value, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBTopicContent.toTopicContent(msgId, value);
        return toChat(msgId, 48, content, to);
    }

    /**
     * 转换为通知消息转发
     *
     * @param value
     * @param to
     * @return
     */
    public static ChatMessage toNoticeChat(Notice value, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBNoticeContent.toNoticeContent(msgId, value);
        return toChat(msgId, 49, content, to);
    }

    /**
     * 转换为投票消息
     *
     * @param value
     * @param to
     * @return
     */
    public static ChatMessage toVoteChat(Vote value, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBVoteContent.toVoteContent(msgId, value);
        return toChat(msgId, 50, content, to);
    }

    /**
     * 转换为网页消息
     *
     * @param url
     * @param title
     * @param describe
     * @param image
     * @param to
     * @return
     */
    public static ChatMessage toWebLineChat(String url, String title, String describe, String image, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = new DBWebContent(msgId, url, title, describe, image);
        return toChat(msgId, 58, content, to);
    }


    public static  ChatMessage toRedPacketOpenChat(RedPacketInfo redPacketInfo,String to){
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBRedPacketContent.toReceiptRpContent(msgId,redPacketInfo);
        return toChat(msgId, 56, content, to);
    }


    public static ChatMessage toRedPacketSendChat(RedPacketInfo redPacketInfo,String to){
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBRedPacketContent.toRedPacketContent(msgId,redPacketInfo);
        return toChat(msgId, 55, content, to);
    }


    /**
     * 转换为表情消息
     * @param value
     * @param to
     * @return
     */
    public static ChatMessage toExpressChat(DBExpression value, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBEmotionContent.toExpressionContent(msgId, value);
        return toChat(msgId, 54, content, to);
    }


    //==================================================   文件消息转发  ================================================================================================================

    /**
     * 转存文件消息
     *
     * @param fileInfo
     * @param to
     * @return
     */
    public static ChatMessage toFileChatForCollect(FileInfo fileInfo, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBFileContent.toFileContentForCollect(msgId, fileInfo);
        return toChat(msgId, 21, content, to);
    }

    /**
     * 转存图片消息
     *
     * @param imageInfo
     * @param to
     * @return
     */
    public static ChatMessage toImageChatForCollect(ImageInfo imageInfo, String to) {
        String msgId = IMUtils.generateUuid();
        DBBasicContent content = DBImageContent.toImageContentForCollect(imageInfo, msgId);
        return toChat(msgId, 36, content, to);
    }


    /**
     * Shared builder for all factories: the sender is the logged-in user, the session id is the
     * target, the state is unread and sending, both receipt counts are 0, the source is sender and
     * the message is not revoked. The timestamp records the creation time; toPack stamps its own,
     * later time.
     */
    private static ChatMessage toChat(String msgId, int type, DBBasicContent content, String to) {
        ChatMessage msg = new ChatMessage();
        msg.setMsgId(msgId);
        msg.setTimestamp(System.currentTimeMillis());
        // UserHelper.getLoginUser3() must return a user here, or the getId call fails.
        msg.setFrom(UserHelper.getLoginUser3().getId());
        msg.setTo(to);
        msg.setMessageCode(IMUtils.getTypeCode(to));
        msg.setReadState(0);
        msg.setSendStatus(0);
        msg.setShouldRecvNum(0);
        msg.setReceiptNum(0);
        msg.setSource(ChatMessage.MESSAGE_SENDER);
        msg.setBasicContent(content);
        msg.setType(type);
        msg.setSessionId(to);
        msg.setRevoked(0);
        return msg;
    }

    //获取收藏时对应的收藏类型
    private int getCollectType() {
        // Maps the message type to a collect type: text 5 gives 1, file 21 gives 2, image 36 gives
        // 3, and anything else or null gives 0.
        if (type == null) {
            return 0;
        } else if (type == 5) {
            return 1;
        } else if (type == 36) {
            return 3;
        } else if (type == 21) {
            return 2;
        }
        return 0;
    }

    /**
     * Returns at most one entry, or an empty list for other or null types; each cast assumes
     * basicContent matches the type code.
     */
    private List<CollectInfo> getCollectInfo() {
        List<CollectInfo> array = new ArrayList<>();
        if (type != null) {
            if (type == 5) {
                DBTextContent textContent = (DBTextContent) basicContent;
                CollectInfo collectInfo = new CollectInfo();
                collectInfo.setText(textContent.getText());
                array.add(collectInfo);
            }
            if (type == 36) {
                DBImageContent imageContent = (DBImageContent) basicContent;
                CollectInfo collectInfo = new CollectInfo();
                collectInfo.setMd5(imageContent.getImageMD5());
                collectInfo.setWidth(imageContent.getWidth());
                collectInfo.setHeight(imageContent.getHeight());
                array.add(collectInfo);
            }
            if (type == 21) {
                DBFileContent fileContent = (DBFileContent) basicContent;
                CollectInfo collectInfo = new CollectInfo();
                collectInfo.setName(fileContent.getFileName());
                // The file size is narrowed with intValue before it is stored.
                collectInfo.setFile_size(fileContent.getFileSize().intValue());
                // The file id fills the md5 slot of the collect record.
                collectInfo.setMd5(fileContent.getFileId());
                array.add(collectInfo);
            }
        }
        return array;
    }

    /**
     * Copies the columns that are stored in the database; content, basicContent and sound are not
     * copied, and the revoked column takes handleType, or 0 when it is null.
     */
    public DBMessage toMessage() {
        DBMessage message = new DBMessage();
        message.setFrom(from);
        message.setTo(to);
        message.setMessageCode(messageCode);
        message.setMsgId(msgId);
        message.setReceiptNum(receiptNum);
        message.setReadState(readState);
        message.setShouldRecvNum(shouldRecvNum);
        message.setTimestamp(timestamp);
        message.setType(type);
        message.setSendStatus(sendStatus);
        message.setSource(source);
        message.setSessionId(sessionId);
        message.setRevoked(handleType != null ? handleType.intValue() : 0);
        return message;
    }

    /**
     * 转换为发送的实体
     *
     * @return
     */
    public IMMessagePack toPack() {
        // Needs a non-null basicContent and type. spaceSize is the byte length of
        // basicContent.toString() in the default charset: for example, a toString of "abc" gives
        // 3. The pack's timestamp is the send time, not the message's own timestamp.
        IMMessagePack pack = new IMMessagePack();
        pack.setMsgId(this.msgId);
        pack.setFrom(this.from);
        pack.setTo(this.to);
        pack.setType(type);
        pack.setDevice(DeviceUtils.getDeviceId(DalrinorApplication.getInstance()));
        pack.setSpaceSize(basicContent.toString().getBytes().length);
        pack.setTimestamp(System.currentTimeMillis());
        setBasicContent(pack);
        return pack;
    }

    /**
     * 转换为忽略的回执
     *
     * @return
     */
    public IMReceiptsPack toIgnorePack() {
        // Builds the overlook receipt first, then overrides its readState with 2 (ignore).
        IMReceiptsPack pack = toOverLookPack();
        pack.setReadState(2);
        return pack;
    }

    /**
     * Receipt from the current user back to the original sender (from); no readState is set on it.
     */
    public IMReceiptsPack toReceiptPack() {
        IMReceiptsPack pack = new IMReceiptsPack();
        pack.setFrom(UserHelper.getLoginUser3().getId());
        pack.setTo(from);
        pack.setContent(JSONUtils.toJson(Receipt.toReceipt(this)));
        return pack;
    }

    public IMReceiptsPack toOverLookPack() {
        IMReceiptsPack pack = new IMReceiptsPack();
        pack.setFrom(UserHelper.getLoginUser3().getId());
        pack.setTo(from);
        pack.setContent(JSONUtils.toJson(Receipt.toReceiptOverLook(this)));
        return pack;
    }

    /**
     * Audio messages are reported with readState 2 and all others with 1; toReceiptPackArrayRead
     * below always sends 1.
     */
    public IMReceiptsPack toReceiptPackArray() {
        IMReceiptsPack pack = new IMReceiptsPack();
        pack.setFrom(UserHelper.getLoginUser3().getId());
        pack.setTo(from);
        pack.setContent(JSONUtils.toJson(Receipt.forReceiptArray(this)));
        if(isAudio()){
            pack.setReadState(2);
        }else{
            pack.setReadState(1);
        }
        return pack;
    }

    public IMReceiptsPack toReceiptPackArrayRead() {
        IMReceiptsPack pack = new IMReceiptsPack();
        pack.setFrom(UserHelper.getLoginUser3().getId());
        pack.setTo(from);
        pack.setContent(JSONUtils.toJson(Receipt.forReceiptArray(this)));
        pack.setReadState(1);
        return pack;

    }

    /**
     * Unboxes type, so a null type throws here. For @-mention text it calls setAtArray on the
     * stored content object before serializing it, so that call changes basicContent itself.
     */
    private void setBasicContent(IMMessagePack pack) {
        if (type == 5) {
            DBTextContent content = (DBTextContent) basicContent;
            if (content.isAtMsg()) {
                content.setAtArray();
            }
            pack.setContent(JSONUtils.toJson(content));
        } else {
            pack.setContent(JSONUtils.toJson(basicContent));
        }
    }

    /**
     * Works out the session: for person messages it is the peer, meaning to when from is the
     * current user and from otherwise. Example: from "100", current user 100, to "200" gives
     * "200". Broadcasts always give "24". Any other code, including 0, gives to when from is
     * numeric and from otherwise. It also assigns the field, and messageCode must be non-null.
     */
    private String setSessionId() {
        if (this.getMessageCode() == MESSAGE_CODE_PERSON) {
            // The current user here comes from UserManager.getUserId, while setSource and toChat
            // use UserHelper.getLoginUser3().
            return this.sessionId = this.getFrom().equals(String.valueOf(UserManager.getInstance().getUserId()))
                    ? this.getTo() : this.getFrom();
        } else if (this.getMessageCode() == MESSAGE_CODE_BROADCAST) {
            return this.sessionId = String.valueOf(24);
        } else {
            return this.sessionId = RegularUtils.isNumeric(this.getFrom()) ?
                    this.getTo() : this.getFrom();
        }
    }

    /**
     * from must be non-null; a message is a sender's message only when from equals the logged-in
     * user's id.
     */
    private int setSource() {
        return from.equals(UserHelper.getLoginUser3().getId()) ? MESSAGE_SENDER : MESSAGE_RECEIVER;
    }

    /**
     * Fills only fields that are still null. The session is worked out before a system message's
     * code 0 is changed to 2, so such a message takes setSessionId's last branch. messageCode must
     * be non-null whenever sessionId is null or the type is a system type.
     */
    public void setToDB() {
        if (sendStatus == null){
            sendStatus = 2;
        }
        if (source == null){
            source = setSource();
        }
        if (sessionId == null){
            sessionId = setSessionId();
        }
        if (isSystem() && messageCode == 0){
            messageCode = 2;
        }
    }


    /**
     * Leaves every field null; the factories and callers fill them through the setters.
     */
    public ChatMessage() {
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Integer getMessageCode() {
        return this.messageCode;
    }

    public void setMessageCode(java.lang.Integer code) {
        this.messageCode = code;
    }

    public Integer getReceiptNum() {
        return this.receiptNum;
    }

    public void setReceiptNum(java.lang.Integer receiptNum) {
        this.receiptNum = receiptNum;
    }

    public Integer getReadState() {
        return this.readState;
    }

    public void setReadState(java.lang.Integer readState) {
        this.readState = readState;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(java.lang.String from) {
        this.from = from;
    }

    public String getTo() {
        return this.to;
    }

    public void setTo(java.lang.String to) {
        this.to = to;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(java.lang.Integer type) {
        this.type = type;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(java.lang.Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getShouldRecvNum() {
        return this.shouldRecvNum;
    }

    public void setShouldRecvNum(java.lang.Integer shouldRecvNum) {
        this.shouldRecvNum = shouldRecvNum;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(java.lang.String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getSource() {
        return this.source;
    }

    public void setSource(java.lang.Integer source) {
        this.source = source;
    }

    public Integer getSendStatus() {
        return this.sendStatus;
    }

    public void setSendStatus(java.lang.Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(java.lang.String content) {
        this.content = content;
    }

    public void setRevoked(int revoked) {
        handleType = revoked;
    }

    /**
     * Unboxes handleType, so it throws NullPointerException if setRevoked was never called, which
     * is the case after unparcelling.
     */
    public int getRevoked() {
        return handleType;
    }

    /**
     * Only the value 1 counts as revoked; null and 0 do not.
     */
    public boolean isRevoked() {
        return handleType != null && handleType == 1;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. writeValue is used for the
        // boxed fields so that nulls survive the round trip.
        dest.writeString(this.msgId);
        dest.writeValue(this.messageCode);
        dest.writeValue(this.receiptNum);
        dest.writeValue(this.readState);
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeValue(this.type);
        dest.writeValue(this.timestamp);
        dest.writeValue(this.shouldRecvNum);
        dest.writeString(this.sessionId);
        dest.writeValue(this.source);
        dest.writeValue(this.sendStatus);
        dest.writeString(this.content);
    }

    /**
     * Reads back in the same order writeToParcel wrote; the fields that were not written stay
     * null.
     */
    private ChatMessage(Parcel in) {
        this.msgId = in.readString();
        this.messageCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiptNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.readState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.from = in.readString();
        this.to = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.timestamp = (Long) in.readValue(Long.class.getClassLoader());
        this.shouldRecvNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sessionId = in.readString();
        this.source = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sendStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.content = in.readString();
    }

    /**
     * Uses the sessionId argument as the source id instead of the field. from must be a decimal
     * integer, or Integer.parseInt throws NumberFormatException.
     */
    public CollectMessage toCollect(String sessionId) {
        CollectMessage collectMessage = new CollectMessage();
        collectMessage.setMsgId(msgId);
        collectMessage.setCollectType(getCollectType());
        collectMessage.setFromUid(Integer.parseInt(from));
        collectMessage.setSourceId(sessionId);
        collectMessage.setMsgSendTime(timestamp);
        collectMessage.setContent(getCollectInfo());
        return collectMessage;
    }

    /**
     * Same as the overload above, but takes the source id from this message's sessionId field.
     */
    public CollectMessage toCollect() {
        CollectMessage collectMessage = new CollectMessage();
        collectMessage.setMsgId(msgId);
        collectMessage.setCollectType(getCollectType());
        collectMessage.setFromUid(Integer.parseInt(from));
        collectMessage.setSourceId(sessionId);
        collectMessage.setMsgSendTime(timestamp);
        collectMessage.setContent(getCollectInfo());
        return collectMessage;
    }

    

    /**
     * Sorts ascending by timestamp. A message without a timestamp sorts before one that has a
     * timestamp, and two messages without one compare equal.
     */
    @Override
    public int compareTo(@NonNull ChatMessage another) {
        if (timestamp != null){
            return another.getTimestamp() == null ? 1 : this.getTimestamp().compareTo(another.getTimestamp());
        }else{
            return another.getTimestamp() == null ? 0 : -1;
        }
    }

    /**
     * Parcelable factory that rebuilds messages through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {
            return new ChatMessage(source);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    /**
     * Builds a new list on each call: the system codes 201–206 and 231–235 plus 56 (opened red
     * packet), but not 38, which isSystem does include.
     */
    public static List<Integer> getTypes() {
        List<Integer> typeArray = new ArrayList<>();
        typeArray.add(201);
        typeArray.add(202);
        typeArray.add(203);
        typeArray.add(204);
        typeArray.add(205);
        typeArray.add(206);
        typeArray.add(233);
        typeArray.add(231);
        typeArray.add(232);
        typeArray.add(234);
        typeArray.add(235);
        typeArray.add(56);
        return typeArray;
    }

}
