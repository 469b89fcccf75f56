/*
 * Holds the old creator, new creator and operator ids as strings. parse converts the old and new
 * creator ids and requests both users in one batch. Only a failure before the request, such as an
 * unparseable id, reaches the catch, which marks the message unknown and finishes it.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupChangeAdminContent extends BasicContent {

    /**
     * None of the three ids has a default, so an unset creator id fails Long.parseLong in parse.
     */
    private String newCreator;
    private String oldCreator;
    private String operator;

    public String getNewCreator() {
        return this.newCreator;
    }

    public String getOldCreator() {
        return this.oldCreator;
    }

    public String getOperator() {
        return this.operator;
    }

    @Override
    public void parse(final DBMessage dbMessage, final DMListener<DBMessage> listener) {
        try {
            // The list puts the old creator first and the new creator second, so "10" and "20"
            // give [10, 20]. The operator is not part of the request.
            List<Long> ids = new ArrayList();
            ids.add(Long.parseLong(this.oldCreator));
            ids.add(Long.parseLong(this.newCreator));
            UserManager.getInstance().getUserDataManager().getUserList(ids, new DMListener<List<DBUserInfo>>() {
                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }

                @Override
                public void onFinish(List<DBUserInfo> dbUserInfos) {
                }
            });
        } catch (Exception e) {
            setUnknow(dbMessage);
            listener.onFinish(dbMessage);
        }
    }

    public void setNewCreator(String newCreator) {
        this.newCreator = newCreator;
    }

    public void setOldCreator(String oldCreator) {
        this.oldCreator = oldCreator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
