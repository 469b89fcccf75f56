/*
 * Shows group search results: when the group lookup finishes, the result list is wrapped in a new
 * adapter, stored on the activity and placed in its list view.
 */
package com.dalrinor.search.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.search.adapter.GroupSearchAdapter;

import java.util.List;

class GroupSearchCallback implements DMListener<List<DBGroup>> {
    final WatchMoreActivity activity;
    GroupSearchCallback(WatchMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBGroup> data) {
        // The adapter is kept on the activity's package-private field so the activity holds the
        // same instance that backs the list.
        activity.groupAdapter = new GroupSearchAdapter(data,activity);
        activity.listView.setAdapter(activity.groupAdapter);
    }
}
