/*
 * Looks up the creator's user record by numeric id and reports the message to the listener. When
 * the lookup returns null, it marks the message unknown first.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class GroupCreatorContent extends BasicContent {
    private String creator;

    public GroupCreatorContent() {
        // creator defaults to the empty string, which Long.parseLong rejects. If setCreator never
        // ran, parse goes straight to the catch, marking the message unknown and then finishing
        // it.
        this.creator = "";
    }

    public String getCreator() {
        return this.creator;
    }

    @Override
    public void parse(final DBMessage dbMessage, final DMListener<DBMessage> listener) {
        try {
            UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(this.creator), new DMListener<DBUserInfo>() {
                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }

                @Override
                public void onFinish(DBUserInfo dbUserInfo) {
                    // A missing user still finishes the message; the only difference is the
                    // unknown mark.
                    if (dbUserInfo == null) {
                        GroupCreatorContent.this.setUnknow(dbMessage);
                    }
                    listener.onFinish(dbMessage);
                }
            });
        } catch (Exception e) {
            setUnknow(dbMessage);
            listener.onFinish(dbMessage);
        }
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
