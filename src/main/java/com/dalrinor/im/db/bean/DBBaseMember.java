/*
 * Base class for a chat target, either a single member or a group, that builds outgoing messages
 * and hands them to IMOnlineMessage. Each reply path fills in the sender from Utils.getUser(), the
 * recipient from getId(), the Send chat type and a message kind taken from isGroup(). Subclasses
 * supply only getId(), getName() and isGroup(). The same class also sends receipts, requests
 * history pages and reads or clears the unread badge through the session model, all keyed by
 * getId().
 */
package com.dalrinor.im.db.bean;

import com.dalrinor.user.model.bean.User;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im2.model.bean.Notice;
import com.dalrinor.im.bean.Topic;
import com.dalrinor.im.bean.Vote;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.manager.IMConfiguration;
import com.dalrinor.im.manager.IMHistoryMessage;
import com.dalrinor.im.manager.IMOnlineMessage;
import com.dalrinor.im.manager.IMReceipt;
import com.dalrinor.im.manager.message.AudioMessage;
import com.dalrinor.im.manager.message.BaseMessage;
import com.dalrinor.im.manager.message.FileMessage;
import com.dalrinor.im.manager.message.GroupNoticeMessage;
import com.dalrinor.im.manager.message.ImageMessage;
import com.dalrinor.im.manager.message.TextMessage;
import com.dalrinor.im.manager.message.TopicMessage;
import com.dalrinor.im.manager.message.VoteMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.io.Serializable;
import java.util.UUID;

public abstract class DBBaseMember implements Serializable {
    protected static final long serialVersionUID = -6300608694612909823L;

    /**
     * Starts false; only setVisible changes it.
     */
    protected boolean isVisible = false;

    /**
     * Type code 5 is the text branch of reply(ContentMessage, int).
     */
    public TextMessage replyText(ContentMessage msg) {
        return (TextMessage) reply(msg, 5);
    }
    /**
     * Code 0x24 (36) selects the ImageMessage branch of the switch.
     */
    public ImageMessage replyPic(ContentMessage msg) {
        return (ImageMessage) reply(msg, 0x24);
    }

    /**
     * alterTime is passed unchanged to IMOnlineMessage.sendMessage; it does nothing else here.
     */
    public ImageMessage replyPic(ContentMessage msg, boolean alterTime) {
        return (ImageMessage) reply(msg, 0x24, alterTime);
    }

    public AudioMessage replyAudio(ContentMessage msg) {
        return (AudioMessage) reply(msg, 6);
    }

    public AudioMessage replyAudio(ContentMessage msg, boolean alterTime) {
        return (AudioMessage) reply(msg, 6,alterTime);
    }

    /**
     * The file id becomes the message content before the common addressing in reply(BaseMessage).
     */
    public FileMessage replyFile(FileMessageEntity entity, int type) {
        FileMessage fm = new FileMessage(entity,type);
        fm.setContent(entity.getFileId());
        return (FileMessage) reply(fm);
    }

    public FileMessage replyFile(FileMessageEntity entity, int type,boolean alterTime) {
        FileMessage fm = new FileMessage(entity,type);
        fm.setContent(entity.getFileId());
        return (FileMessage) reply(fm,alterTime);
    }

    /**
     * Topic, notice and vote replies follow one pattern: wrap the object, copy its title or text
     * into content, then address and send.
     */
    public TopicMessage replyTopic(Topic topic) {
        TopicMessage fm = new TopicMessage(topic);
        fm.setContent(topic.getTitle());
        return (TopicMessage) reply(fm);
    }

    public GroupNoticeMessage replyNotice(Notice notice) {
        GroupNoticeMessage fm = new GroupNoticeMessage(notice);
        fm.setContent(notice.getText());
        return (GroupNoticeMessage) reply(fm);
    }

    public VoteMessage replyVote(Vote vote) {
        VoteMessage fm = new VoteMessage(vote);
        fm.setContent(vote.getText());
        return (VoteMessage) reply(fm);
    }

    /**
     * Returns null without sending when msg is null or no user exists. Otherwise it sets from, to,
     * group flag and kind (2 for a group, 1 for a single member), sends, and returns the same
     * object.
     */
    public BaseMessage reply(BaseMessage msg) {
        User user = Utils.getUser();
        if (msg == null || !Utils.isUserExist()) {
            return null;
        }
        msg.setFrom(user.getUid());
        msg.setTo(getId());
        msg.setChatType(ChatProtocol.ChatType.Send);
        msg.setFromGroup(isGroup());
        if (isGroup()) {
            msg.setMsgKind(2);
        } else {
            msg.setMsgKind(1);
        }
        log.d("chat      : " + msg);
        IMOnlineMessage.getInstance().sendMessage(msg);
        return msg;
    }

    /**
     * Same steps as reply(BaseMessage), except that alterTime is passed to sendMessage.
     */
    public BaseMessage reply(BaseMessage msg,boolean alterTime) {
        User user = Utils.getUser();
        if (msg == null || !Utils.isUserExist()) {
            return null;
        }
        msg.setFrom(user.getUid());
        msg.setTo(getId());
        msg.setChatType(ChatProtocol.ChatType.Send);
        msg.setFromGroup(isGroup());
        if (isGroup()) {
            msg.setMsgKind(2);
        } else {
            msg.setMsgKind(1);
        }
        log.d("chat      : " + msg);
        IMOnlineMessage.getInstance().sendMessage(msg,alterTime);
        return msg;
    }
    //转发聊天消息
    public BaseMessage replyForward(BaseMessage msg) {
        User user = Utils.getUser();
        if (msg == null || !Utils.isUserExist()) {
            return null;
        }
        // A random UUID string is 36 characters including four dashes; removing the dashes leaves
        // 32 lowercase hex characters.
        msg.setUuid(  UUID.randomUUID().toString().toLowerCase().replace("-", ""));
        msg.setFrom(user.getUid());
        msg.setTo(getId());
        msg.setChatType(ChatProtocol.ChatType.Send);
        msg.setFromGroup(isGroup());
        msg.setTime(System.currentTimeMillis());
        if (isGroup()) {
            msg.setMsgKind(2);
        } else {
            msg.setMsgKind(1);
        }
        log.d("chat      : " + msg);
        IMOnlineMessage.getInstance().sendMessage(msg);
        return msg;
    }

    /**
     * The type code picks the message class. For a code other than 5, 0x24 or 6, chat stays null,
     * the addressing step is skipped, and null is returned.
     */
    public BaseMessage reply(ContentMessage msg, int MSG_TYPE) {
        log.e("ContentMessage   :  " + msg);
        User user = Utils.getUser();
        BaseMessage chat = null;
        if (!Utils.isUserExist()) {
            return null;
        }

        switch (MSG_TYPE) {
            case 5:
                chat = new TextMessage(msg);
                // Only text messages copy the quoted-reference fields (uid, title, message id,
                // time) from the source.
                chat.setContent(msg.getText());
                chat.setRefUid(msg.getRefUid());
                chat.setRefTitle(msg.getRefTitle());
                chat.setRefMsgId(msg.getRefMsgId());
                chat.setRefTime(msg.getRefTime());
                break;
            case 0x24:
                chat = new ImageMessage(msg);
                // Image and audio messages carry the MD5 from the source as content and also keep
                // the source ContentMessage.
                chat.setContent(msg.getImageMD5());
                chat.setContentMessage(msg);
                break;
            case 6:
                chat = new AudioMessage(msg);
                chat.setContent(msg.getAudioMD5());
                chat.setContentMessage(msg);
                break;
        }

        if (chat != null) {
            chat.setFrom(user.getUid());
            chat.setTo(getId());
            chat.setChatType(ChatProtocol.ChatType.Send);
            chat.setFromGroup(isGroup());
            if (isGroup()) {
                chat.setMsgKind(2);
            } else {
                chat.setMsgKind(1);
            }
        }
        log.d("chat      : " + chat);
        IMOnlineMessage.getInstance().sendMessage(chat);
        return chat;
    }

    /**
     * Same as reply(ContentMessage, int), but alterTime is passed to sendMessage.
     */
    public BaseMessage reply(ContentMessage msg, int MSG_TYPE,boolean alterTime) {
        log.e("ContentMessage   :  " + msg);
        User user = Utils.getUser();
        BaseMessage chat = null;
        if (!Utils.isUserExist()) {
            return null;
        }

        switch (MSG_TYPE) {
            case 5:
                chat = new TextMessage(msg);
                chat.setContent(msg.getText());
                chat.setRefUid(msg.getRefUid());
                chat.setRefTitle(msg.getRefTitle());
                chat.setRefMsgId(msg.getRefMsgId());
                chat.setRefTime(msg.getRefTime());
                break;
            case 0x24:
                chat = new ImageMessage(msg);
                chat.setContent(msg.getImageMD5());
                chat.setContentMessage(msg);
                break;
            case 6:
                chat = new AudioMessage(msg);
                chat.setContent(msg.getAudioMD5());
                chat.setContentMessage(msg);
                break;
        }

        if (chat != null) {
            chat.setFrom(user.getUid());
            chat.setTo(getId());
            chat.setChatType(ChatProtocol.ChatType.Send);
            chat.setFromGroup(isGroup());
            if (isGroup()) {
                chat.setMsgKind(2);
            } else {
                chat.setMsgKind(1);
            }
        }
        log.d("chat      : " + chat);
        IMOnlineMessage.getInstance().sendMessage(chat,alterTime);
        return chat;
    }



    /**
     * Audio messages first get the extra replyAudioOverSync call, and then every message gets the
     * general synchronous receipt.
     */
    public void replyReceipt(DBMessage msg){
        if (msg.isAudio()) {
            IMReceipt.getInstance().replyAudioOverSync(msg);
        }
        IMReceipt.getInstance().replyReceiptSync(msg);
    }
    /**
     * Uses the non-Sync replyReceipt, unlike replyReceipt above.
     */
    public void replayAudioReceipt(DBMessage msg){
        IMReceipt.getInstance().replyReceipt(msg);
    }

    /**
     * Session "24" maps to chat type 13 without any member lookup. Any other id is looked up, and
     * the result is 12 for a group or 11 otherwise.
     */
    public void pullHistoryMsg(String sessionId, long startMsgTime, int isReturnData) {
        int chatType;
        if(sessionId.equals("24")) {
            chatType = 13;
        } else {
            DBBaseMember member = DBMemberModel.getInstance().getBaseMemberInfo(sessionId);
            if(member.isGroup()) {
                chatType = 12;
            } else {
                chatType = 11;
            }
        }
        // Requests pages of 10 messages, starting from startMsgTime.
        IMHistoryMessage.getInstance().reqPullMemberHistoryMsg(sessionId, 10, startMsgTime, chatType, isReturnData);
    }

    public void setDisturbConfig(String gid, boolean isSave, boolean isSettingSuspendNotify) {
        IMConfiguration.getInstance().reqDisturbConfig(gid, isSave, isSettingSuspendNotify);
    }

    /**
     * The badge is stored per session in DBSessionModel under this target's id.
     */
    public int getBadge() {
        return DBSessionModel.getInstance().getBadge(getId());
    }

    public void clearBadge() {
        DBSessionModel.getInstance().clearBadge(getId());
    }

    /*
     *  抽象方法
     */
    public abstract String getId();

    public abstract String getName();

    /**
     * Decides the message kind and the group flag in every reply method, and the history chat type
     * in pullHistoryMsg.
     */
    public abstract boolean isGroup();

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
