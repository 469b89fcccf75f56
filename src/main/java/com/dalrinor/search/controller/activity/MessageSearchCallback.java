/*
 * Shows message search results: when the lookup finishes, the per-conversation match counts are
 * wrapped in a new adapter, stored on the activity and shown in its list view.
 */
package com.dalrinor.search.controller.activity;

import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.search.adapter.SearchMessageAdapter;

import java.util.List;

class MessageSearchCallback implements DMListener<List<SearchMessageCount>> {
    final WatchMoreActivity activity;
    MessageSearchCallback(WatchMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<SearchMessageCount> data) {
        // The activity's listView must already be assigned, which onCreate does before starting
        // the search.
        activity.messageAdapter = new SearchMessageAdapter(data, activity);
        activity.listView.setAdapter(activity.messageAdapter);
    }
}
