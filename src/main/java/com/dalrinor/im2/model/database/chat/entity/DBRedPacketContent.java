/*
 * Holds the content of a red packet message (packet id, greeting title, sender id, type and vendor
 * codes) and converts to and from the red packet SDK's RedPacketInfo. toRedPacketContent records
 * the logged-in user's uid as the sender, and toReceiptRpContent records the packet's fromUserId.
 * toRpInfo marks the direction by comparing sendUid with the logged-in user's id. getDescribeAsync
 * first loads the stored ChatMessage for msgId, then looks up a user and reports who took whose
 * packet.
 */
package com.dalrinor.im2.model.database.chat.entity;

import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

public class DBRedPacketContent extends DBBasicContent {
    /**
     * Transient, yet getDescribeAsync depends on it to fetch the owning ChatMessage, so it must be
     * set before that call.
     */
    private transient String msgId;

    private String redpacketId;

    private String title;

    /**
     * Sender's user id as text; getDescribeAsync may shorten it in place to its last five
     * characters.
     */
    private String sendUid;

    private Integer redpacketType;

    private Integer vendorCode;

    public DBRedPacketContent() {

    }

    public String getMsgId() {
        return msgId;
    }

    public String getRedpacketId() {
        return redpacketId;
    }

    public Integer getRedpacketType() {
        return redpacketType;
    }

    public String getSendUid() {
        return sendUid;
    }

    public String getTitle() {
        return title;
    }

    public Integer getVendorCode() {
        return vendorCode;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setRedpacketId(String redpacketId) {
        this.redpacketId = redpacketId;
    }

    public void setRedpacketType(Integer redpacketType) {
        this.redpacketType = redpacketType;
    }

    public void setSendUid(String sendUid) {
        this.sendUid = sendUid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVendorCode(Integer vendorCode) {
        this.vendorCode = vendorCode;
    }

    /**
     * Sender is the logged-in user's getUid() value; redpacketType and vendorCode stay null.
     */
    public static DBRedPacketContent toRedPacketContent(String msgId, RedPacketInfo redPacketInfo) {
        DBRedPacketContent redPacketContent = new DBRedPacketContent();
        redPacketContent.setMsgId(msgId);
        redPacketContent.setTitle(redPacketInfo.redPacketGreeting);
        redPacketContent.setRedpacketId(redPacketInfo.redPacketId);
        redPacketContent.setSendUid(UserHelper.getLoginUser3().getUid());
        return redPacketContent;
    }

    //收到的红包
    public static DBRedPacketContent toReceiptRpContent(String msgId, RedPacketInfo redPacketInfo) {
        DBRedPacketContent redPacketContent = new DBRedPacketContent();
        redPacketContent.setMsgId(msgId);
        redPacketContent.setTitle(redPacketInfo.redPacketGreeting);
        redPacketContent.setRedpacketId(redPacketInfo.redPacketId);
        redPacketContent.setSendUid(redPacketInfo.fromUserId);
        return redPacketContent;
    }

    /**
     * messageDirect is "SEND" when sendUid equals the logged-in user's getId() value, otherwise
     * "RECEIVE"; sendUid must be non-null, and type is copied into chatType.
     */
    public final RedPacketInfo toRpInfo(int type) {
        RedPacketInfo redPacketInfo = new RedPacketInfo();
        redPacketInfo.redPacketId = redpacketId;
        String id = UserHelper.getLoginUser3().getId();
        String str = sendUid.equals(id) ? "SEND" : "RECEIVE";
        redPacketInfo.messageDirect = str;
        redPacketInfo.chatType = type;
        redPacketInfo.redPacketGreeting = title;
        redPacketInfo.fromUserId = sendUid;
        return redPacketInfo;
    }

    @Override public String toString() {
        return "DBRedPacketContent{" +
                "msgId='" + msgId + '\'' +
                ", redpacketId='" + redpacketId + '\'' +
                ", title='" + title + '\'' +
                ", sendUid='" + sendUid + '\'' +
                ", redpacketType=" + redpacketType +
                ", vendorCode=" + vendorCode +
                '}';
    }

    public DBRedPacketContent(String msgId) {
        this.msgId = msgId;
    }

    public DBRedPacketContent(String msgId, String redpacketId, String title, String sendUid, Integer redpacketType,
            Integer vendorCode) {
        this.msgId = msgId;
        this.redpacketId = redpacketId;
        this.title = title;
        this.sendUid = sendUid;
        this.redpacketType = redpacketType;
        this.vendorCode = vendorCode;
    }

    /**
     * Builds "[" + company short name from resources + "红包]" + title, so it needs the application
     * context from AppContextHolder; a null title is appended as "null".
     */
    @Override public String getDescribe() {
        return "["
                + AppContextHolder.app().getResources().getString(R.string.company_name_simple)
                + "红包"
                + "]"
                + title;
    }

    /**
     * Result is delivered only through the callback. When the message was received, the lookup
     * uses the message's from id and reports that user took your packet. Otherwise it uses sendUid
     * and reports that you took that user's packet.
     */
    @Override public void getDescribeAsync(final DMListener<String> describe) {
        IMChatManager.getInstance().getSingleMsg(msgId, new DMListener<ChatMessage>() {
            @Override public void onFinish(ChatMessage object) {
                if (object.isReceive()) {
                    UserHelper.getUserInfo2(Long.parseLong(object.getFrom()), new DMListener<DBUserInfo>() {
                        @Override public void onFinish(DBUserInfo object) {
                            // Nothing is reported when the listener or the looked-up user is null.
                            if (describe != null && object != null) {
                                describe.onFinish(object.getUsername() + "领取了你的红包");
                            }
                        }

                    });

                } else {
                    // With an empty or null sendUid the method returns without ever calling
                    // describe.
                    if (TextUtils.isEmpty(sendUid)) {
                        return;
                    }
                    // Keeps only the last five characters and writes them back to the field, for
                    // example "1234567" becomes "34567", so later calls such as toRpInfo see the
                    // shortened id.
                    if (sendUid.length() > 5) {
                        sendUid = sendUid.substring(sendUid.length() - 5, sendUid.length());
                    }
                    // The id must be all digits, or Long.parseLong throws inside the callback.
                    UserHelper.getUserInfo2(Long.parseLong(sendUid), new DMListener<DBUserInfo>() {
                        @Override public void onFinish(DBUserInfo object) {
                            if (describe != null && object != null) {
                                describe.onFinish("你领取了" + object.getUsername() + "的红包");
                            }
                        }

                    });

                }
            }

        });

    }

}
