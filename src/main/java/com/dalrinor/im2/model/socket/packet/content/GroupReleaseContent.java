/*
 * Looks up the user named by operator and builds a string of their username followed by " 解散了群组".
 * It then reports the message to the listener.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class GroupReleaseContent extends BasicContent {
    /**
     * operator has no default, so while it is null Long.parseLong throws and parse marks the
     * message unknown and finishes it without a lookup.
     */
    private String operator;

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
                    // With no user found, the string is just the label with its leading space.
                    if (dbUserInfo != null) {
                        content = content + dbUserInfo.getUsername();
                    }
                    content = content + " 解散了群组";
                    listener.onFinish(dbMessage);
                }
            });
        } catch (Exception e) {
            setUnknow(dbMessage);
            listener.onFinish(dbMessage);
        }
    }
}
