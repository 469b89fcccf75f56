/*
 * Carries one Secretary record's ids, sender and receiver ids, title, content, timestamps and int
 * flags, and moves it between Android components through a Parcel. writeToParcel writes the twelve
 * fields in a fixed order. The protected Parcel constructor reads them back in that same order.
 * CREATOR hands that constructor to the Parcelable framework. toString renders every field.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.im2.model.database.entity.DBSession;

/**
 * 小蜜实体
 */
public class Secretary implements Parcelable {

    private String secretaryId; //小蜜唯一id
    private int sourceType;
    private int moduleType;
    private String fromUserId; //操作者
    private String toUserId;
    private String title; //小蜜标题
    private String content;//小蜜内容
    private long updateTime; //小蜜更新时间
    private long insertTime;
    private int notifyType;
    /**
     * Kept as an int rather than a boolean, and sent through the parcel with writeInt and readInt
     * like the other int flags.
     */
    private int isRead;
    private int increaseId;
    /**
     * Leaves every String null and every number zero, so callers fill the object through the
     * setters.
     */
    public Secretary()
    {

    }

    public String getSecretaryId() {
        return secretaryId;
    }

    public void setSecretaryId(String secretaryId) {
        this.secretaryId = secretaryId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIncreaseId() {
        return increaseId;
    }

    public void setIncreaseId(int increaseId) {
        this.increaseId = increaseId;
    }

    /**
     * 转为一个空的 DBSession
     * @return
     */
    public DBSession toSession(){
        DBSession message = new DBSession();

        return message;
    }

    @Override
    public String toString() {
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
     * Returns 0 because the parcel holds only strings and numbers, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel layout: strings, ints and longs must appear in exactly
     * the order the Parcel constructor reads them. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns it as null, so unset ids and texts
        // survive the round trip.
        dest.writeString(this.secretaryId);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.moduleType);
        dest.writeString(this.fromUserId);
        dest.writeString(this.toUserId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.insertTime);
        dest.writeInt(this.notifyType);
        dest.writeInt(this.isRead);
        dest.writeInt(this.increaseId);
    }

    /**
     * Reads positionally, so a new field must be read at the same spot it was written. For
     * example, if moduleType were read before sourceType, the two values would silently swap, and
     * nothing would fail.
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
     * Android's Parcelable framework looks up a public static field named CREATOR to rebuild
     * instances. newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<Secretary> CREATOR = new Parcelable.Creator<Secretary>() {
        public Secretary createFromParcel(Parcel source) {
            return new Secretary(source);
        }

        public Secretary[] newArray(int size) {
            return new Secretary[size];
        }
    };
}
