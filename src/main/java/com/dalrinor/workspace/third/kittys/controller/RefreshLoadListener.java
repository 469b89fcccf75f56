/*
 * Pages the search list through the activity's shared page counter. Loading raises it by one and
 * refresh resets it to 1, and both then call fetchKittyData.
 */
package com.dalrinor.workspace.third.kittys.controller;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class RefreshLoadListener implements OverScrollLayout.OnRefreshListener {

    final KittySearchListActivity activity;

    //Constructor
    RefreshLoadListener(KittySearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        activity.page++;
        activity.fetchKittyData();
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.fetchKittyData();
    }
}
