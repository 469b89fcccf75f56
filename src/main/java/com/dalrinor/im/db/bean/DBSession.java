/*
 * A Serializable chat-session row holding the last message preview, sender, time, unread badge and
 * Integer flags, with greenDAO plumbing added on top. `__setDaoSession` binds the row to a
 * DaoSession. After that, `getMember` and `getGroup` lazily load and cache related rows keyed on
 * sessionId, `getSender` does the same keyed on lastSenderId, and `delete`/`update`/`refresh` go
 * through the bound DBSessionDao. The boolean helpers turn the Integer fields into yes/no answers.
 * The duration, isReadAtme and isNewSession values are kept outside the full constructor.
 */
package com.dalrinor.im.db.bean;

import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.dao.DBGroupDao;
import com.dalrinor.im.db.dao.DBMemberDao;
import com.dalrinor.im.db.dao.DBSessionDao;
import com.dalrinor.im.db.dao.DaoSession;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

public class DBSession implements Serializable{

    /**
     * Starts at -1, so `isAudio` is false until `setDuration` stores a positive value.
     */
    private int duration = -1;

    /**
     * Starts true, and only `setReadAtme` changes it; neither constructor touches it.
     */
    private  boolean isReadAtme = true;

    /**
     * Primary key for the DAO calls and the lookup key for both `getMember` and `getGroup`;
     * `setMember` and `setGroup` each overwrite it.
     */
    private String sessionId;
    private Boolean isGroupMessage;
    private String lastText;
    private String lastSender;
    private String secretary;
    private String secretaryTitle;
    /**
     * Lookup key for `getSender`; `setSender` rewrites it from the member's id.
     */
    private String lastSenderId;
    private Long time;
    /**
     * `hasBadge` counts it only when it is non-null and above zero, so null, 0 and negatives all
     * read as no badge.
     */
    private Integer badge;
    private Boolean removed;
    /**
     * `isBoardCast`, `isSecretary`, `isAgencyIssues` and `isDefault` compare this against 3, 4 and
     * 5; null matches none of them.
     */
    private Integer sessionType;
    private Integer type;
    /**
     * Stored as Integer; `isDisturb()` treats only 1 as set, and null or any other value as not
     * set.
     */
    private Integer isDisturb;
    /**
     * Same rule as isDisturb: `isTop()` returns true only for 1 and false for null.
     */
    private Integer isTop;
    private String lastAtMeMsgId;


    public DBSession() {
    }

    /**
     * Set through the chaining setter `setIsNewSession`; no constructor takes it, so it starts
     * false.
     */
    private boolean isNewSession;

    public DBSession(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Fills every field except duration, isReadAtme, isNewSession and the DAO links, which keep
     * their defaults of -1, true, false and null.
     */
    public DBSession(String sessionId, Boolean isGroupMessage, String lastText, String lastSender, String secretary, String secretaryTitle, String lastSenderId, Long time, Integer badge, Boolean removed, Integer sessionType, Integer type, Integer isDisturb, Integer isTop, String lastAtMeMsgId) {
        this.sessionId = sessionId;
        this.isGroupMessage = isGroupMessage;
        this.lastText = lastText;
        this.lastSender = lastSender;
        this.secretary = secretary;
        this.secretaryTitle = secretaryTitle;
        this.lastSenderId = lastSenderId;
        this.time = time;
        this.badge = badge;
        this.removed = removed;
        this.sessionType = sessionType;
        this.type = type;
        this.isDisturb = isDisturb;
        this.isTop = isTop;
        this.lastAtMeMsgId = lastAtMeMsgId;
    }

    /** Binds this entity to the given DAO session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBSessionDao() : null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Boolean getIsGroupMessage() {
        return isGroupMessage;
    }

    public void setIsGroupMessage(Boolean isGroupMessage) {
        this.isGroupMessage = isGroupMessage;
    }

    public String getLastText() {
        return lastText;
    }

    public void setLastText(String lastText) {
        this.lastText = lastText;
    }

    public String getLastSender() {
        return lastSender;
    }

    public void setLastSender(String lastSender) {
        this.lastSender = lastSender;
    }

    public String getSecretary() {
        return secretary;
    }

    public void setSecretary(String secretary) {
        this.secretary = secretary;
    }

    public String getSecretaryTitle() {
        return secretaryTitle;

    }

    public void setSecretaryTitle(String secretaryTitle) {
        this.secretaryTitle = secretaryTitle;
    }

    public String getLastSenderId() {
        return lastSenderId;
    }

    public void setLastSenderId(String lastSenderId) {
        this.lastSenderId = lastSenderId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getBadge() {
        return badge;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }

    public Boolean getRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(Integer isDisturb) {
        this.isDisturb = isDisturb;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }
    public String getLastAtMeMsgId() {
        return lastAtMeMsgId;
    }

    public void setLastAtMeMsgId(String lastAtMeMsgId) {
        this.lastAtMeMsgId = lastAtMeMsgId;
    }

    /** To-one relationship, resolved on first access. */
    public DBMember getMember() {
        // The key is read once, so the load and the recorded key use the same value. The cache is
        // reused only while the recorded key is the same String reference; a different but equal
        // String instance causes a reload.
        String __key = sessionId;
        if (member__resolvedKey == null || member__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBMemberDao targetDao = daoSession.getDBMemberDao();
            // The load runs outside the lock, and only the paired write of value and key is
            // synchronized, so readers never see one updated without the other.
            DBMember memberNew = targetDao.load(__key);
            synchronized (this) {
                member = memberNew;
            	member__resolvedKey = __key;
            }
        }
        return member;
    }

    /**
     * Stores the member and copies its id into sessionId, marking it resolved so the next
     * `getMember` skips the load; null clears sessionId. Because `getGroup` keys on sessionId too,
     * the cached group no longer matches.
     */
    public void setMember(DBMember member) {
        synchronized (this) {
            this.member = member;
            sessionId = member == null ? null : member.getId();
            member__resolvedKey = sessionId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DBGroup getGroup() {
        // Works like `getMember`, but loads through DBGroupDao with the same sessionId key.
        String __key = sessionId;
        if (group__resolvedKey == null || group__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBGroupDao targetDao = daoSession.getDBGroupDao();
            DBGroup groupNew = targetDao.load(__key);
            synchronized (this) {
                group = groupNew;
            	group__resolvedKey = __key;
            }
        }
        return group;
    }

    public void setGroup(DBGroup group) {
        synchronized (this) {
            this.group = group;
            // Takes sessionId from the group's `getGroupId`, which also makes the cached member's
            // key stale.
            sessionId = group == null ? null : group.getGroupId();
            group__resolvedKey = sessionId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DBMember getSender() {
        // With a null lastSenderId the resolved key can never count as cached, so every call goes
        // to the DAO.
        String __key = lastSenderId;
        if (sender__resolvedKey == null || sender__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBMemberDao targetDao = daoSession.getDBMemberDao();
            DBMember senderNew = targetDao.load(__key);
            synchronized (this) {
                sender = senderNew;
            	sender__resolvedKey = __key;
            }
        }
        return sender;
    }

    public void setSender(DBMember sender) {
        synchronized (this) {
            this.sender = sender;
            // Keeps lastSenderId and the cached sender in step, so `getSender` returns this object
            // without a load.
            lastSenderId = sender == null ? null : sender.getId();
            sender__resolvedKey = lastSenderId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by `__setDaoSession`, so a new or deserialized instance throws here
        // until it is bound.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Overwrites this instance's fields with the values stored for its key.
        myDao.refresh(this);
    }

    /**
     * Transient, so Java serialization drops both DAO links; a deserialized copy is detached until
     * `__setDaoSession` runs again.
     */
    private transient DaoSession daoSession;
    private transient DBSessionDao myDao;
    /**
     * Not transient, so a cached member, group or sender and their resolved keys are serialized
     * with the session.
     */
    private  DBMember member;
    private String member__resolvedKey;

    private  DBGroup group;
    private String group__resolvedKey;

    private DBMember sender;
    private String sender__resolvedKey;

    public boolean isAudio() {
        // Only a positive duration counts; the default -1 and 0 both give false.
        if (duration > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setDuration(int duration){
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isNewSession() {
        return isNewSession;
    }

    public DBSession setIsNewSession(boolean isNewSession) {
        this.isNewSession = isNewSession;
        // Returns this so it can be chained, as in `new DBSession(id).setIsNewSession(true)`.
        return this;
    }

    public boolean isTop(){
        if(isTop == null) return false;
        return (isTop ==1);
    }

    public boolean isDisturb(){
        boolean disturb = false;
        if (isDisturb != null && isDisturb == 1) disturb = true;
        return disturb;
    }

    public boolean isBoardCast(){
        // True for sessionType 3, or for sessionId "24" whatever the type; when sessionType is
        // null or not 3, sessionId must be non-null for the equals call.
        if((sessionType != null && sessionType == 3) || sessionId.equals("24") ) return  true;
        return false;
    }

    public boolean isSecretary(){
        if((sessionType != null && sessionType == 4)) return  true;
        return false;
    }

    public boolean isAgencyIssues(){
        if((sessionType != null && sessionType == 5)) return  true;
        return false;
    }





    public void clearBadge(){
        // Passes only the id to the DBSessionModel singleton; this method leaves this instance's
        // badge field unchanged.
        DBSessionModel.getInstance().clearBadge(getSessionId());
    }

    public boolean hasBadge(){
        return  (this.badge != null && this.badge > 0);
    }


    public boolean isReadAtMe() {
        return isReadAtme;
    }

    public void setReadAtme(boolean readAtme) {
        isReadAtme = readAtme;
    }

    public boolean isDefault(){
        // True for sessionType 3, 4 or 5. A session that is a broadcast only because its id is
        // "24" is therefore not default.
        if(this.sessionType != null &&  (this.sessionType == 3 ||this.sessionType == 4 || this.sessionType == 5 )){
            return true;
        }
        return false;

    }




    @Override
    public String toString() {
        // Leaves out secretary, secretaryTitle, lastAtMeMsgId, duration and isReadAtme. It prints
        // the cached sender field directly, so it never triggers a DAO load.
        return "DBSession{" +
                "sessionId='" + sessionId + '\'' +
                ", isGroupMessage=" + isGroupMessage +
                ", lastText='" + lastText + '\'' +
                ", lastSender='" + lastSender + '\'' +
                ", lastSenderId='" + lastSenderId + '\'' +
                ", time=" + time +
                ", badge=" + badge +
                ", removed=" + removed +
                ", sessionType=" + sessionType +
                ", isDisturb=" + isDisturb +
                ", type=" + type +
                ", isTop=" + isTop +
                ", isNewSession=" + isNewSession +
                ", sender=" + sender +
                '}';
    }
}
