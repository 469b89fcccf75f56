/*
 * Opens WatchMoreActivity for category 4 with the current search text and the SearchMessageCount
 * captured when this listener was created. Categories 1 to 3 pass null in that place.
 */
package com.dalrinor.search.controller.fragment;

import android.view.View;

import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.search.controller.activity.WatchMoreActivity;

class WatchMoreCountClickListener implements View.OnClickListener {
    final GlobalSearchDialogFragment fragment;
    final SearchMessageCount count;

    WatchMoreCountClickListener(GlobalSearchDialogFragment fragment, SearchMessageCount count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onClick(View view) {
        WatchMoreActivity.start(fragment.getActivity(), fragment.searchEditText.getText().toString(), 4, count);
    }
}
