/*
 * Receives the user ids found in the database. When none come back it shows a toast; otherwise it
 * hands the current selection and a new ArrayList copy of the ids to pickShareUsers.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class WCListSelectCallback implements DMListener<List<Long>> {
    final CardWCListActivity activity;

    WCListSelectCallback(CardWCListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<Long> userIds) {
        if (userIds == null || userIds.size() == 0) {
            ToastUtils.showLongToast("暂无其他名片用户");
        } else {
            activity.pickShareUsers(activity.selectedUserIds, new ArrayList<>(userIds));
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.showLongToast(message);
    }
}
