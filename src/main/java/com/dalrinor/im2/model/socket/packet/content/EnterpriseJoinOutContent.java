/*
 * Reads the delete list ids as longs, looks those users up in one batch, and then reports the
 * message to the listener. A parse failure marks the message unknown and finishes it at once. add
 * and operator are only held for their getters.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseJoinOutContent extends BasicContent {

    /**
     * No constructor fills these, so add and delete stay null until their setters run.
     */
    private List<String> add;
    private List<String> delete;
    private String operator;

    public List<String> getAdd() {
        return this.add;
    }

    public List<String> getDelete() {
        return this.delete;
    }

    public String getOperator() {
        return this.operator;
    }

    @Override
    public void parse(final DBMessage dbMessage, final DMListener<DBMessage> listener) {
        try {
            List<Long> ids = new ArrayList();
            // If delete was never set, iterating it throws NullPointerException. The catch handles
            // that the same way as a bad id: the message is marked unknown and finished. For
            // example, delete ["3"] queries [3].
            for (String idstr : this.delete) {
                ids.add(Long.parseLong(idstr));
            }
            UserManager.getInstance().getUserDataManager().getUserList(ids, new DMListener<List<DBUserInfo>>() {
                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }

                @Override
                public void onFinish(List<DBUserInfo> dbUserInfos) {
                    // Only non-null user records contribute a username. The message is finished
                    // every time this callback runs.
                    List removeNames = new ArrayList();
                    for (DBUserInfo dbUserInfo : dbUserInfos) {
                        if (dbUserInfo != null) {
                            removeNames.add(dbUserInfo.getUsername());
                        }
                    }
                    listener.onFinish(dbMessage);
                }
            });
        } catch (Exception e) {
            setUnknow(dbMessage);
            listener.onFinish(dbMessage);
        }
    }

    public void setAdd(List<String> add) {
        this.add = add;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
