/*
 * Receives a page of place search results for LocationActivity: it dismisses loading, ends any
 * load-more in progress, appends a non-empty page to the results, selects the first result and
 * then lets the activity update the list's visibility.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.PioResult;

import java.util.List;

class LocationPioListener implements DMListener<List<PioResult>> {
    final LocationActivity activity;

    LocationPioListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<PioResult> pioResults) {
        activity.dismissLoading();
        if (activity.ptrClassicFrameLayout.isLoadMoreEnable()) {
            activity.ptrClassicFrameLayout.loadMoreComplete(true);
        }
        if (pioResults != null && pioResults.size() > 0) {
            // A page of 10 or more turns load-more on, e.g. 10 results allow another page; a page
            // of 9 does not turn it on, but nothing here turns it off.
            if (pioResults.size() >= 10) {
                activity.ptrClassicFrameLayout.setLoadMoreEnable(true);
            }
            activity.results.addAll(pioResults);
            activity.resultAdapter.setResults(activity.results);
            // The selection resets to the first item of the whole accumulated list, not of this
            // page.
            activity.selectedResult = activity.results.get(0);
            activity.resultAdapter.notifyDataSetChanged();
        } else {
            // A null or empty page marks the end of data only when load-more was already enabled.
            if (activity.ptrClassicFrameLayout.isLoadMoreEnable()) {
                activity.ptrClassicFrameLayout.setNoMoreData();
            }
        }

        activity.updateListVisibility();
    }

    @Override
    public void onError(String msg) {
        // On error only loading is dismissed; the list and load-more state stay as they were.
        activity.dismissLoading();
    }
}
