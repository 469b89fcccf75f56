/*
 * Takes the groups read from the database and refills the activity's group list. It stores an id,
 * name and order snapshot of each group in originalGroups keyed by id, then builds the view and
 * title bar.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;

import java.util.List;

class WCGroupLoadCallback implements DMListener<List<DBWCGroup>> {
    final CardWCGroupListActivity activity;

    WCGroupLoadCallback(CardWCGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBWCGroup> dbWcGroups) {
        activity.groups.clear();
        // A null result leaves the list empty instead of failing.
        if (dbWcGroups != null) {
            activity.groups.addAll(dbWcGroups);
        }
        // 缓存数据
        for (DBWCGroup g : activity.groups) {
            CardWCGroupListActivity.GroupSnapshot snapshot = activity.new GroupSnapshot(g.getId(), g.getName(), g.getOrder());
            // put replaces any snapshot already stored under the same id.
            activity.originalGroups.put(snapshot.groupId, snapshot);
        }
        // The views are built only after the list and snapshots are filled.
        activity.initView();
        activity.initTitleBar();
    }

    @Override
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }
}
