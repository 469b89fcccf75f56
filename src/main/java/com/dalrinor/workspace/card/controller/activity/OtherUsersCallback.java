/*
 * Receives user ids from a database query. A null or empty result shows a fixed long toast;
 * otherwise the share picker opens for those ids.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class OtherUsersCallback implements DMListener<List<Long>> {
    final CardWCDetailActivity activity;

    OtherUsersCallback(CardWCDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<Long> orgRoleMembers) {
        if (orgRoleMembers == null || orgRoleMembers.size() == 0) {
            ToastUtils.showLongToast("\u6682\u65e0\u5176\u4ed6\u540d\u7247\u7528\u6237");
        } else {
            List<Long> userList = new ArrayList<>();
            // The first list holds only the activity's own userId, and the query result is passed
            // second as a new ArrayList copy of the ids.
            userList.add(activity.userId);
            activity.chooseShareUsers(userList, new ArrayList<>(orgRoleMembers));
        }
    }

    @Override
    public void onError(String str) {
        ToastUtils.showLongToast(str);
    }
}
