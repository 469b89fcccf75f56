/*
 * Models a group-dismissed message that holds the operator's id. It is described as the operator's
 * name, either synchronously through UserHelper.getMemberName2 or asynchronously from the
 * operator's user info.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class DBGpDismissContent extends DBBasicContent {

    private String msgId;
    /**
     * Stored as text, but parsed as a long user id by getDescribeAsync.
     */
    private String operator;

    @Override
    public String getDescribe() {
        return UserHelper.getMemberName2(operator) + "";
    }

    @Override
    public void getDescribeAsync(DMListener<String> describeListener) {
        // operator must parse as a long user id, or NumberFormatException is thrown before the
        // lookup. When the user or its name is missing, the listener still receives an empty
        // string rather than no call.
        UserHelper.getUserInfo2(Long.parseLong(operator), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo userInfo) {
                if (null != describeListener) {
                    String describe = "";
                    if (userInfo != null && userInfo.getUsername() != null) {
                        describe = userInfo.getUsername() + "";
                    }
                    describeListener.onFinish(describe);
                }
            }
        });
    }

    public String getMsgId() {
        return msgId;
    }

    public String getOperator() {
        return operator;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public DBGpDismissContent(String msgId) {
        this.msgId = msgId;
    }

    public DBGpDismissContent(String msgId, String operator) {
        this.msgId = msgId;
        this.operator = operator;
    }

    public DBGpDismissContent() {
    }

    @Override
    public String toString() {
        return "DBGpDismissContent{" +
                "msgId='" + msgId + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }
}
