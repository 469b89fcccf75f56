/*
 * Fills the group-relation screen with the non-system groups and marks the activity's current
 * groupIds as selected.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;

import java.util.ArrayList;
import java.util.List;

class WCGroupListCallback implements DMListener<List<DBWCGroup>> {

    final WCGroupRelationActivity activity;

    WCGroupListCallback(WCGroupRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBWCGroup> results) {
        List<DBWCGroup> tempList = new ArrayList<>();

        // System groups are not offered for selection
        for (int i = 0; i < results.size(); i++) {
            // Example: results A (system), B and C give a tempList of B and C, kept in their
            // loaded order.
            if (!results.get(i).getIs_system())
                tempList.add(results.get(i));
        }

        // The selected ids are set before setItems, so the new items are bound with the current
        // selection.
        activity.groupDelegate.setSelectedIds(activity.groupIds);
        activity.setItems(tempList);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
