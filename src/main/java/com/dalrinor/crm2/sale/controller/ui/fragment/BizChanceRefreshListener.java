/*
 * Pull handler for the business-chance search list: pulling down only ends the refresh through
 * refreshFinish(0) and sends no request, while pulling up advances the fragment's shared
 * filterRequest paging and calls search again.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

class BizChanceRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final SearchDialogBizChanceFragment fragment;

    BizChanceRefreshListener(SearchDialogBizChanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fragment.ptrlCmSerch.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (!fragment.bizChanceList.isEmpty()) {
            // The last loaded item's id becomes the cursor for the next page; on an empty list,
            // page and id are left as they are.
            fragment.filterRequest.page_info.id = fragment.bizChanceList.get(fragment.bizChanceList.size() - 1).getId();
            fragment.filterRequest.page_info.page++;
        }
        fragment.search(fragment.filterRequest);
    }
}
