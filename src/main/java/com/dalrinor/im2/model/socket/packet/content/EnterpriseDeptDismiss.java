/*
 * Looks up the operator's user record by numeric id, then reports the message to the listener. It
 * marks the message unknown when the lookup returns null or the id fails to parse.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class EnterpriseDeptDismiss extends BasicContent {

    private String operator;

    public String getOperator() {
        return this.operator;
    }

    @Override
    public void parse(final DBMessage dbMessage, final DMListener<DBMessage> listener) {
        try {
            // operator has no default, so a null or non-numeric value such as "abc" makes
            // Long.parseLong throw. The catch then marks the message unknown and finishes it
            // without any lookup.
            UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(this.operator), new DMListener<DBUserInfo>() {
                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }

                @Override
                public void onFinish(DBUserInfo dbUserInfo) {
                    if (dbUserInfo == null) {
                        EnterpriseDeptDismiss.this.setUnknow(dbMessage);
                    }
                    listener.onFinish(dbMessage);
                }
            });
        } catch (Exception e) {
            setUnknow(dbMessage);
            listener.onFinish(dbMessage);
        }
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
