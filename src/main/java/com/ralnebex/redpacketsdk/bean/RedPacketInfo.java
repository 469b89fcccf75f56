package com.ralnebex.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A red packet as it is sent, received, opened and listed: who sent it to whom, its type, amount
 * and greeting, and its state.
 */
public class RedPacketInfo implements Parcelable {

    public String redPacketId;
    public String redPacketType;
    public String groupRedPacketType;
    public String packetType;
    public String redPacketGreeting;
    public String greeting;
    public String redPacketAmount;
    public String moneyAmount;
    public String averageAmount;
    public String totalMoney;
    public String amount;
    public String messageDirect;
    public String direction;
    public String fromUserId;
    public String fromNickname;
    public String fromNickName;
    public String fromAvatarUrl;
    public String senderNickname;
    public String senderAvatarUrl;
    public String toUserId;
    public String toNickName;
    public String toAvatarUrl;
    public String receiverNickname;
    public String receiverAvatarUrl;
    public String groupId;
    public String orderId;
    public String takenDate;
    public String payPwd;
    public String billRef;
    public String productName;
    public String myAmount;
    public String timeLength;
    public String takenAmount;
    public String receiverId;
    /**
     * Advert packets: the ad image for density 1, 2 and 3, the landing page, the sponsor's icon,
     * name and banner colour, and what its share entry shows.
     */
    public String adImageUrl1x;
    public String adImageUrl2x;
    public String adImageUrl3x;
    public String landingPageUrl;
    public String sponsorAvatarUrl;
    public String sponsorName;
    public String bannerColor;
    public String shareMessage;
    public String shareUrl;
    public String shareIconUrl;

    public int chatType;
    public int groupMemberCount;
    public int status;
    public int itemType;
    public int bindStatus;
    public int aliBindState;
    public int totalCount;
    public int sentCount;
    public int bestCount;
    public int takenCount;

    public boolean isBest;
    /**
     * Advert packets: the auth is refreshed after the packet is received.
     */
    public boolean refreshAuth;

    public RedPacketInfo() {
    }

    protected RedPacketInfo(Parcel in) {
        redPacketId = in.readString();
        redPacketType = in.readString();
        groupRedPacketType = in.readString();
        packetType = in.readString();
        redPacketGreeting = in.readString();
        greeting = in.readString();
        redPacketAmount = in.readString();
        moneyAmount = in.readString();
        averageAmount = in.readString();
        totalMoney = in.readString();
        amount = in.readString();
        messageDirect = in.readString();
        direction = in.readString();
        fromUserId = in.readString();
        fromNickname = in.readString();
        fromNickName = in.readString();
        fromAvatarUrl = in.readString();
        senderNickname = in.readString();
        senderAvatarUrl = in.readString();
        toUserId = in.readString();
        toNickName = in.readString();
        toAvatarUrl = in.readString();
        receiverNickname = in.readString();
        receiverAvatarUrl = in.readString();
        groupId = in.readString();
        orderId = in.readString();
        takenDate = in.readString();
        payPwd = in.readString();
        billRef = in.readString();
        productName = in.readString();
        myAmount = in.readString();
        timeLength = in.readString();
        takenAmount = in.readString();
        receiverId = in.readString();
        adImageUrl1x = in.readString();
        adImageUrl2x = in.readString();
        adImageUrl3x = in.readString();
        landingPageUrl = in.readString();
        sponsorAvatarUrl = in.readString();
        sponsorName = in.readString();
        bannerColor = in.readString();
        shareMessage = in.readString();
        shareUrl = in.readString();
        shareIconUrl = in.readString();
        chatType = in.readInt();
        groupMemberCount = in.readInt();
        status = in.readInt();
        itemType = in.readInt();
        bindStatus = in.readInt();
        aliBindState = in.readInt();
        totalCount = in.readInt();
        sentCount = in.readInt();
        bestCount = in.readInt();
        takenCount = in.readInt();
        isBest = in.readByte() != 0;
        refreshAuth = in.readByte() != 0;
    }

    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redPacketId);
        dest.writeString(redPacketType);
        dest.writeString(groupRedPacketType);
        dest.writeString(packetType);
        dest.writeString(redPacketGreeting);
        dest.writeString(greeting);
        dest.writeString(redPacketAmount);
        dest.writeString(moneyAmount);
        dest.writeString(averageAmount);
        dest.writeString(totalMoney);
        dest.writeString(amount);
        dest.writeString(messageDirect);
        dest.writeString(direction);
        dest.writeString(fromUserId);
        dest.writeString(fromNickname);
        dest.writeString(fromNickName);
        dest.writeString(fromAvatarUrl);
        dest.writeString(senderNickname);
        dest.writeString(senderAvatarUrl);
        dest.writeString(toUserId);
        dest.writeString(toNickName);
        dest.writeString(toAvatarUrl);
        dest.writeString(receiverNickname);
        dest.writeString(receiverAvatarUrl);
        dest.writeString(groupId);
        dest.writeString(orderId);
        dest.writeString(takenDate);
        dest.writeString(payPwd);
        dest.writeString(billRef);
        dest.writeString(productName);
        dest.writeString(myAmount);
        dest.writeString(timeLength);
        dest.writeString(takenAmount);
        dest.writeString(receiverId);
        dest.writeString(adImageUrl1x);
        dest.writeString(adImageUrl2x);
        dest.writeString(adImageUrl3x);
        dest.writeString(landingPageUrl);
        dest.writeString(sponsorAvatarUrl);
        dest.writeString(sponsorName);
        dest.writeString(bannerColor);
        dest.writeString(shareMessage);
        dest.writeString(shareUrl);
        dest.writeString(shareIconUrl);
        dest.writeInt(chatType);
        dest.writeInt(groupMemberCount);
        dest.writeInt(status);
        dest.writeInt(itemType);
        dest.writeInt(bindStatus);
        dest.writeInt(aliBindState);
        dest.writeInt(totalCount);
        dest.writeInt(sentCount);
        dest.writeInt(bestCount);
        dest.writeInt(takenCount);
        dest.writeByte((byte) (isBest ? 1 : 0));
        dest.writeByte((byte) (refreshAuth ? 1 : 0));
    }
}
