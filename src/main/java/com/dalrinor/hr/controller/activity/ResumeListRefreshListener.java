/*
 * Forwards the overscroll layout's callbacks to ResumeListActivity. onLoading calls the activity's
 * loadMore, and onRefresh calls its onRefresh.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class ResumeListRefreshListener implements OverScrollLayout.OnRefreshListener {
    final ResumeListActivity activity;

    ResumeListRefreshListener(ResumeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        activity.loadMore();
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }
}
