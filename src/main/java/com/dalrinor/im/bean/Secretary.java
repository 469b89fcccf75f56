/*
 * Holds an assistant notification and turns it into a conversation row for the session list.
 * toSession looks up an existing conversation keyed by the sender id through the DBSessionModel
 * singleton, or starts a new one, then sets the unread badge from the read flag. It stamps fixed
 * session type, flags and timing values and embeds the whole notification as serialized JSON. The
 * Parcelable methods write and read the twelve fields in one fixed order.
 */
package com.dalrinor.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBSession;

/**
 * 秘书
 */
public class Secretary implements Parcelable {

    private String secretaryId;
    private int sourceType;
    private int moduleType;
    /**
     * Doubles as the session id: toSession finds or creates the conversation keyed by this value.
     */
    private String fromUserId;
    private String toUserId;
    private String title;
    private String content;
    private long updateTime;
    /**
     * Becomes the session time in toSession; updateTime is not used there.
     */
    private long insertTime;
    private int notifyType;
    /**
     * 0 means unread and raises the badge in toSession; any other value clears it.
     */
    private int isRead;
    private int increaseId;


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

    public DBSession toSession() {
        // Returns null when no conversation exists for this sender yet, which selects the
        // new-session branch.
        DBSession session = DBSessionModel.getInstance().getConversation(fromUserId);
        if (session == null) {
            session = new DBSession();
            session.setIsNewSession(true);
            session.setSessionId(fromUserId);
            // Only a newly created session is pinned; an existing one keeps its pin state.
            session.setIsTop(1);
            // A new session starts at badge 1 if unread, else 0.
            session.setBadge(isRead == 0 ? 1 : 0);
        } else {
            session.setIsNewSession(false);
            // Unread adds one to the stored count, so badge 3 becomes 4; a read notice resets it
            // to 0 rather than keeping 3.
            session.setBadge(isRead == 0 ? session.getBadge() + 1 : 0);
        }

        // The fields from here on are overwritten on both new and existing sessions, so an
        // existing session is forced visible, not group, and not muted.
        session.setType(100);
        // Orders the session by the notice's insert time.
        session.setTime(insertTime);
        session.setLastText(content);
        session.setSecretaryTitle(title);
        session.setSessionType(4);
        session.setIsGroupMessage(false);
        session.setRemoved(false);
        session.setIsDisturb(0);
        // The full object is embedded as JSON so the notice can be rebuilt from the session row.
        session.setSecretary(JsonUtils.serialize(this));
        return session;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in the Parcel constructor field for field.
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

    public Secretary() {
    }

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

    public static final Creator<Secretary> CREATOR = new Creator<Secretary>() {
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
