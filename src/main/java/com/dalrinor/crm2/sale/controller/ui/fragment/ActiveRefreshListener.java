/*
 * Handles pull gestures on SearchDialogActiveFragment's result list. A pull-down refresh ends its
 * animation at once. A pull-up load-more moves the shared filterRequest paging cursor forward and
 * fetches the next page.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

class ActiveRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final SearchDialogActiveFragment fragment;

    ActiveRefreshListener(SearchDialogActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (!fragment.items.isEmpty()) {
            PageInfoModel page_info = fragment.filterRequest.page_info;
            // The last shown item's id becomes the cursor for the next page. With an empty list,
            // the cursor and page stay as they are and the same request is sent again.
            page_info.id = fragment.items.get(fragment.items.size() - 1).id;
            fragment.filterRequest.page_info.page++;
        }
        fragment.loadFollowData(fragment.filterRequest);
    }
}
