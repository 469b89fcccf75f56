/*
 * Maps pull-to-refresh on ExamUserDetailActivity to loadDetail; the load-more gesture does
 * nothing.
 */
package com.dalrinor.exam.controller.activity;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class UserDetailRefreshListener implements OverScrollLayout.OnRefreshListener {
    final ExamUserDetailActivity activity;

    UserDetailRefreshListener(ExamUserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadDetail();
    }

    @Override
    public void onLoading() {

    }
}
