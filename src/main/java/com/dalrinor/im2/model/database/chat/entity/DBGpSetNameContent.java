/*
 * Stores a group-rename event (message id, operator user id, new group name) and turns it into
 * display text of the form "<operator name> 修改群组名称为 <new name>". getDescribe builds that text at
 * once through UserHelper.getMemberName2. getDescribeAsync builds the same sentence after an
 * asynchronous user lookup through UserHelper.getUserInfo2 and hands the result to a listener.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class DBGpSetNameContent extends DBBasicContent {
    private String msgId;

    /**
     * User id of whoever renamed the group, stored as text; getDescribeAsync parses it with
     * Long.parseLong, so it must be a decimal number or a NumberFormatException is thrown before
     * any lookup.
     */
    private String operator;

    private String newName;

    public DBGpSetNameContent() {

    }

    @Override public String getDescribe() {
        return UserHelper.getMemberName2(operator) + " 修改群组名称为 " + newName;
    }

    /**
     * The text reaches the caller only through the callback, and only when describeListener is
     * non-null; the lookup is still started when it is null.
     */
    @Override public void getDescribeAsync(final DMListener<String> describeListener) {
        UserHelper.getUserInfo2(Long.parseLong(operator), new DMListener<DBUserInfo>() {
            @Override public void onFinish(DBUserInfo object) {
                if (describeListener != null) {
                    describeListener.onFinish(object.getUsername() + " 修改群组名称为 " + newName);
                }
            }

        });
    }

    public String getMsgId() {
        return msgId;
    }

    public String getNewName() {
        return newName;
    }

    public String getOperator() {
        return operator;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * The operator field is printed under the label "creator".
     */
    @Override public String toString() {
        return "DBGpSetNameContent{"
                + "msgId='"
                + msgId
                + '\''
                + ", creator='"
                + operator
                + '\''
                + ", newName='"
                + newName
                + '\''
                + '}';
    }

    public DBGpSetNameContent(String msgId) {
        this.msgId = msgId;
    }

    public DBGpSetNameContent(String msgId, String operator, String newName) {
        this.msgId = msgId;
        this.operator = operator;
        this.newName = newName;
    }

}
