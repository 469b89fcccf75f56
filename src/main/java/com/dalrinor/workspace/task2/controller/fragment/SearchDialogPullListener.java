/*
 * Pull handler for the search dialog: a refresh reruns the search, while load-more ends at once,
 * so all results arrive in one page.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.view.PullLayoutView;

class SearchDialogPullListener implements PullLayoutView.PullListener {
    final SearchDialogTaskSearchFragment searchFragment;

    SearchDialogPullListener(SearchDialogTaskSearchFragment fragment) {
        this.searchFragment = fragment;
    }

    public void onLoadMore(PullLayoutView pullLayoutView) {
        this.searchFragment.plView.setLoadMoreEnd();
    }

    public void onRefresh(PullLayoutView pullLayoutView) {
        this.searchFragment.searchTasks();
    }
}
