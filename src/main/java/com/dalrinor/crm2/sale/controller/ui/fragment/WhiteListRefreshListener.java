/*
 * Pages the white-list search dialog. Pulling down just ends the refresh right away. Loading more
 * moves the shared page info past the last item shown and reloads with the current keyword.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.ListUtils;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

class WhiteListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final SearchDialogWhiteListFragment fragment;

    WhiteListRefreshListener(SearchDialogWhiteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fragment.ptrlCmSerch.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (!ListUtils.isEmpty(fragment.itemList)) {
            // The last item's id becomes the cursor and the page rises by one; for example, page 1
            // ending at id 57 becomes page 2 after id 57.
            fragment.pageInfo.id = fragment.itemList.get(fragment.itemList.size() - 1).id;
            fragment.pageInfo.page++;
        }

        this.fragment.loadWhiteList(this.fragment.pageInfo, this.fragment.keyword);
    }
}
