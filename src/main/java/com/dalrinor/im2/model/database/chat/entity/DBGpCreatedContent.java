/*
 * Models a group-created message that holds the creator's id. It is described as the creator's
 * name, either synchronously through UserHelper.getMemberName2 or asynchronously by loading the
 * creator's user info.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class DBGpCreatedContent extends DBBasicContent {

    private String msgId;
    /**
     * Kept as a string, but read as a numeric user id by getDescribeAsync.
     */
    private String creator;

    public String getCreator() {
        return creator;
    }

    @Override
    public String getDescribe() {
        return UserHelper.getMemberName2(creator) + "";
    }

    @Override
    public void getDescribeAsync(DMListener<String> describeListener) {
        // creator must be a decimal user id. Long.parseLong throws NumberFormatException on null
        // or non-numeric text, before any lookup starts. With a null listener the lookup still
        // runs and its result is discarded.
        UserHelper.getUserInfo2(Long.parseLong(creator), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo userInfo) {
                if (null != describeListener) {
                    String username = userInfo.getUsername();
                    String describe = username + "";
                    describeListener.onFinish(describe);
                }
            }
        });
    }

    public String getMsgId() {
        return msgId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return "DBGpCreatedContent{" +
                "msgId='" + msgId + '\'' +
                ", creator='" + creator + '\'' +
                '}';
    }

    public DBGpCreatedContent() {
    }

    public DBGpCreatedContent(String msgId) {
        this.msgId = msgId;
    }

    public DBGpCreatedContent(String msgId, String creator) {
        this.msgId = msgId;
        this.creator = creator;
    }
}
