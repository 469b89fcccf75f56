/*
 * Shows user search results: when the lookup finishes, the users are wrapped in a new adapter,
 * stored on the activity and shown in its single list view.
 */
package com.dalrinor.search.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.search.adapter.UserSearchAdapter;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class UserSearchCallback implements DMListener<List<DBUserInfo>> {
    final WatchMoreActivity activity;
    UserSearchCallback(WatchMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBUserInfo> data) {
        // The adapter takes the activity first and the data second, the reverse of the group and
        // message adapters.
        activity.userAdapter = new UserSearchAdapter(activity, data);
        activity.listView.setAdapter(activity.userAdapter);
    }
}
