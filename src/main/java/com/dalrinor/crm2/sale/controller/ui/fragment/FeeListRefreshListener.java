/*
 * Pull-to-refresh handler for the fee search list. Pulling down only ends the refresh, while
 * loading more moves the paging forward and runs the fragment's search again.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.ListUtils;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

class FeeListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final SearchDialogFeeFragment fragment;

    FeeListRefreshListener(SearchDialogFeeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {
        fragment.ptrlCmSerch.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        // When fees are loaded, the next page is keyed by the last fee's id and the page number
        // goes up by one, for example from 1 to 2. When the list is empty, the request is sent
        // with its paging unchanged.
        if (!ListUtils.isEmpty(fragment.feeList)) {
            fragment.searchRequest.page_info.id = fragment.feeList.get(fragment.feeList.size() - 1).getId();
            fragment.searchRequest.page_info.page += 1;
        }
        fragment.search(fragment.searchRequest);
    }
}
