/*
 * Looks up the operator's user record by numeric id. It builds a summary of that username followed
 * by " 修改群组名称为 " and the new name, then reports the message to the listener.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class GroupNameContent extends BasicContent {
    private String newName;
    private String operator;

    /**
     * Both fields default to the empty string. An unset operator therefore fails Long.parseLong,
     * and parse marks the message unknown and finishes it without a lookup.
     */
    public GroupNameContent() {
        this.newName = "";
        this.operator = "";
    }

    public String getNewName() {
        return this.newName;
    }

    public String getOperator() {
        return this.operator;
    }

    @Override
    public void parse(final DBMessage dbMessage, final DMListener<DBMessage> listener) {
        try {
            UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(this.operator), new DMListener<DBUserInfo>() {
                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }

                @Override
                public void onFinish(DBUserInfo dbUserInfo) {
                    String content = "";
                    // A null user only leaves the name out: with no user and newName "Team",
                    // content is " 修改群组名称为 Team".
                    if (dbUserInfo != null) {
                        content = content + dbUserInfo.getUsername();
                    }
                    content = content + " 修改群组名称为 " + GroupNameContent.this.newName;
                    listener.onFinish(dbMessage);
                }
            });
        } catch (Exception e) {
            setUnknow(dbMessage);
            listener.onFinish(dbMessage);
        }
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
