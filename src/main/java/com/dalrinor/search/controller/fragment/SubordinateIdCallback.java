/*
 * Adds the subordinate ids delivered by an asynchronous lookup to the fragment's subordinateIds
 * collection.
 */
package com.dalrinor.search.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;

import java.util.List;

class SubordinateIdCallback implements DMListener<List<Long>> {
    final SearchSubordinateDialogFragment fragment;
    SubordinateIdCallback(SearchSubordinateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<Long> data) {
        // Nothing is cleared first, so ids from earlier deliveries stay in the collection.
        fragment.subordinateIds.addAll(data);
    }
}
