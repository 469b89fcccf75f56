/*
 * Connects the overscroll layout to the activity: pull to refresh reloads the current record type
 * through switchRecordType, and loading at the end calls loadMore for that same type.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class RecordListRefreshListener implements OverScrollLayout.OnRefreshListener {

    final DRPRecordListBaseActivity activity;

    RecordListRefreshListener(DRPRecordListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        activity.loadMore(activity.currentType);
    }

    @Override
    public void onRefresh() {
        activity.switchRecordType(activity.currentType);
    }
}
