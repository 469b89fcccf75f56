/*
 * Models a member-quit message that holds a user's id and a quit type. It is described as that
 * user's name, either synchronously via UserHelper.getMemberName2 or asynchronously from the
 * user's info.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class DBGpQuitContent extends DBBasicContent {

    private String msgId;
    /**
     * Stored as text, but used as a numeric user id by getDescribeAsync.
     */
    private String userId;
    /**
     * quitType is stored and printed by toString but read by neither describe method.
     */
    private String quitType;

    @Override
    public String getDescribe() {
        return UserHelper.getMemberName2(userId) + "";
    }

    @Override
    public void getDescribeAsync(DMListener<String> describeListener) {
        // userId must parse as a long user id, or Long.parseLong throws NumberFormatException
        // before the lookup starts. With a null listener the lookup still runs and its result goes
        // unused.
        UserHelper.getUserInfo2(Long.parseLong(userId), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo userInfo) {
                if (null != describeListener) {
                    String describe = userInfo.getUsername() + "";
                    describeListener.onFinish(describe);
                }
            }
        });
    }

    public String getMsgId() {
        return msgId;
    }

    public String getQuitType() {
        return quitType;
    }

    public String getUserId() {
        return userId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setQuitType(String quitType) {
        this.quitType = quitType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public DBGpQuitContent(String msgId) {
        this.msgId = msgId;
    }

    public DBGpQuitContent(String msgId, String userId, String quitType) {
        this.msgId = msgId;
        this.userId = userId;
        this.quitType = quitType;
    }

    public DBGpQuitContent() {

    }

    @Override
    public String toString() {
        return "DBGpQuitContent{" +
                "msgId='" + msgId + '\'' +
                ", userId='" + userId + '\'' +
                ", quitType='" + quitType + '\'' +
                '}';
    }
}
