/*
 * Chooses the group the select list should show from the loaded groups and refreshes the list for
 * it; errors are passed to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;

import java.util.List;

class CardWCSelectGroupCallback implements DMListener<List<DBWCGroup>> {

    final CardWCSelectListActivity activity;

    CardWCSelectGroupCallback(CardWCSelectListActivity activity) {
        this.activity = activity;
    }

    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    public void onFinish(List<DBWCGroup> groups) {
        // Load the list for the first group of type 2
        for (int i = 0; i < groups.size(); ++i) {
            if (groups.get(i).getGroup_type() == 2) {
                activity.groupId = groups.get(i).getId();
                activity.refreshList();
                // The break keeps the first match. With no group of type 2, or with an empty list,
                // groupId stays unchanged and no refresh happens.
                break;
            }
        }

    }
}
