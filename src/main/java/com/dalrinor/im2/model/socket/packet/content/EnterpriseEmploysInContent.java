/*
 * Turns the add list of string ids into longs, fetches those users in one batch, and then reports
 * the message to the listener. If any id fails to parse, the lookup is skipped and the message is
 * marked unknown and finished. The delete list and operator are only stored here and returned by
 * getters.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseEmploysInContent extends BasicContent {

    private List<String> add;
    private List<String> delete;
    private String operator;

    /**
     * Both lists start empty, so parse on a fresh instance sends an empty id list rather than
     * failing.
     */
    public EnterpriseEmploysInContent() {
        this.add = new ArrayList<String>();
        this.delete = new ArrayList<String>();
    }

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
            // Ids keep the order of add, so ["12", "34"] becomes [12, 34]. A single bad entry such
            // as "x" aborts the whole loop into the catch.
            List<Long> ids = new ArrayList();
            for (String idstr : this.add) {
                ids.add(Long.parseLong(idstr));
            }
            UserManager.getInstance().getUserDataManager().getUserList(ids, new DMListener<List<DBUserInfo>>() {
                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }

                @Override
                public void onFinish(List<DBUserInfo> dbUserInfos) {
                    // Usernames are gathered only for non-null entries. The message is finished
                    // whether or not any user was found.
                    List add_names = new ArrayList();
                    for (DBUserInfo dbUserInfo : dbUserInfos) {
                        if (dbUserInfo != null) {
                            add_names.add(dbUserInfo.getUsername());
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
