/*
 * Links the list's OverScrollLayout gestures to RemindListActivity: pull-up loading calls loadPage
 * and pull-down refresh calls refresh.
 */
package com.dalrinor.remind.controller.activity;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class RemindListRefreshListener implements OverScrollLayout.OnRefreshListener {

    final RemindListActivity activity;

    RemindListRefreshListener(RemindListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        activity.loadPage();
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
