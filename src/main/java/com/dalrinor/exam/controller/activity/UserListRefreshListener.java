/*
 * Routes gestures on ExamUserListActivity: pulling up calls requestList, and pulling down reloads
 * the first page.
 */
package com.dalrinor.exam.controller.activity;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class UserListRefreshListener implements OverScrollLayout.OnRefreshListener {
    final ExamUserListActivity activity;

    UserListRefreshListener(ExamUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        activity.requestList();
    }

    @Override
    public void onRefresh() {
        // UserSearchWatcher also calls reloadFirstPage after each non-empty text change.
        activity.reloadFirstPage();
    }
}
