/*
 * Opens WatchMoreActivity for one search result's conversation when its row is tapped, using the
 * adapter's activity as the context.
 */
package com.dalrinor.search.adapter;

import android.view.View;

import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.search.controller.activity.WatchMoreActivity;

class WatchMoreClickListener implements View.OnClickListener {
    final SearchMessageAdapter adapter;
    final SearchMessageCount count;

    WatchMoreClickListener(SearchMessageAdapter adapter, SearchMessageCount count) {
        this.adapter = adapter;
        this.count = count;
    }

    @Override
    public void onClick(View view) {
        WatchMoreActivity.start(this.adapter.activity, null, 4, this.count);
    }
}
