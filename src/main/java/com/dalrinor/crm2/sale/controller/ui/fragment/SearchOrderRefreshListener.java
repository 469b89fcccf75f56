/*
 * Pull-to-refresh listener for the order search dialog: pulling down just ends the refresh with
 * code 0 and reloads nothing, while pulling up requests the next page.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

class SearchOrderRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final SearchDialogOrderFragment fragment;

    SearchOrderRefreshListener(SearchDialogOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        fragment.ptrlCmSerch.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        // 以最后一条订单的id作为下一页的起点
        if (!fragment.orderList.isEmpty()) {
            // E.g. a last order with id 57 on page 2 gives id 57, page 3.
            fragment.searchRequest.page_info.id = fragment.orderList.get(fragment.orderList.size() - 1).getId();
            fragment.searchRequest.page_info.page++;
        }
        // Sent even when the list is empty, with paging unchanged.
        fragment.search(fragment.searchRequest);
    }
}
