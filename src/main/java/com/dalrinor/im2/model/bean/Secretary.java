/*
 * Holds one message record: its ID, source and module type codes, sender and receiver, title and
 * content, update and insert timestamps, a notify type, a read flag and an auto-increment ID. It
 * is Parcelable so it can be passed between Android components; writeToParcel and the protected
 * Parcel constructor handle all twelve fields in the same order, and CREATOR rebuilds instances
 * from a Parcel. Apart from that, it is plain getters and setters.
 */
package com.dalrinor.im2.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.im2.model.database.chat.entity.DBSession;

public class Secretary implements Parcelable {
    private String secretaryId; //消息记录id
    private int sourceType;   //来源类型
    private int moduleType;   //模块类型
    private String fromUserId;  //发件人
    private String toUserId;    //接收人
    private String title;    //标题
    private String content;    //内容
    private long updateTime;        //更改的时间戳
    private long insertTime;        //插入的时间戳
    private int notifyType;     //提示类型
    private int isRead;     //是否已读：0 未读 1 已读
    private int increaseId;      //自增 ID

    /**
     * Leaves every numeric field at 0, which for isRead means unread.
     */
    public Secretary() {
    }

    public String getContent() {
        return content;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public int getIncreaseId() {
        return increaseId;
    }

    public long getInsertTime() {
        return insertTime;
    }

    /**
     * Returns the raw flag; setIsRead accepts any int, so values other than 0 and 1 can be stored.
     */
    public int getIsRead() {
        return isRead;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getSecretaryId() {
        return secretaryId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getToUserId() {
        return toUserId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setIncreaseId(int increaseId) {
        this.increaseId = increaseId;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setSecretaryId(String secretaryId) {
        this.secretaryId = secretaryId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public DBSession toSession() {
        DBSession tmpSession = new DBSession();
        return tmpSession;
    }

    @Override
    public String toString() {
        // Lists all twelve fields; strings are wrapped in single quotes and a null string prints
        // as null.
        return "Secretary{" +
                "secretaryId='" + secretaryId + '\'' +
                ", sourceType=" + sourceType +
                ", moduleType=" + moduleType +
                ", fromUserId='" + fromUserId + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", updateTime=" + updateTime +
                ", insertTime=" + insertTime +
                ", notifyType=" + notifyType +
                ", isRead=" + isRead +
                ", increaseId=" + increaseId +
                '}';
    }

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twelve fields in declaration order. Adding a field means adding it at the same
     * position here and in the Parcel constructor, or every later field is read from the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.secretaryId);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.moduleType);
        dest.writeString(this.fromUserId);
        dest.writeString(this.toUserId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // updateTime goes before insertTime, matching the declaration; the constructor reads them
        // in the same order, and swapping one side would silently exchange the two timestamps.
        dest.writeLong(this.updateTime);
        dest.writeLong(this.insertTime);
        dest.writeInt(this.notifyType);
        dest.writeInt(this.isRead);
        dest.writeInt(this.increaseId);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; it is protected and
     * reached through CREATOR.
     */
    protected Secretary(Parcel in) {
        this.secretaryId = in.readString();
        this.sourceType = in.readInt();
        this.moduleType = in.readInt();
        this.fromUserId = in.readString();
        this.toUserId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.updateTime = in.readLong();
        this.insertTime = in.readLong();
        this.notifyType = in.readInt();
        this.isRead = in.readInt();
        this.increaseId = in.readInt();
    }

    /**
     * Android looks up this static field by name when unparceling; newArray only allocates a typed
     * array of nulls.
     */
    public static final Parcelable.Creator<Secretary> CREATOR = new Parcelable.Creator<Secretary>() {
        @Override
        public Secretary createFromParcel(Parcel source) {
            return new Secretary(source);
        }

        @Override
        public Secretary[] newArray(int size) {
            return new Secretary[size];
        }
    };
}
