/*
 * Connects the refresh and load-more gestures of ExamListActivity's OverScrollLayout to its list
 * loaders. Both are refused while the search bar is open with no search conditions set.
 */
package com.dalrinor.exam.controller.activity;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class ExamListRefreshListener implements OverScrollLayout.OnRefreshListener {
    final ExamListActivity activity;

    ExamListRefreshListener(ExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Loading runs when browsing (no conditions and search bar hidden) or when a search
        // condition exists. An open search bar with empty text only stops the indicator so it does
        // not keep spinning.
        if ((this.activity.conditions == null && !this.activity.searchLayout.isShown()) || (this.activity.conditions != null)) {
            this.activity.reload();
        } else {
            this.activity.overscrollLayout.finishRefresh();
        }
    }

    @Override
    public void onLoading() {
        if ((this.activity.conditions == null && !this.activity.searchLayout.isShown()) || (this.activity.conditions != null)) {
            this.activity.loadExamList();
        } else {
            this.activity.overscrollLayout.finishLoadMore();
        }
    }
}
