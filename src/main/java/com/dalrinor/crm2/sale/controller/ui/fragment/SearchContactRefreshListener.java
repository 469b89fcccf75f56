/*
 * Drives paging of the contact search list. Pulling down only ends the refresh at once. Loading
 * more moves the page cursor past the last contact shown and reruns the current filter search.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

class SearchContactRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final SearchDialogContactFragment fragment;

    SearchContactRefreshListener(SearchDialogContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fragment.ptrlCmSerch.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // With no contacts shown the cursor is left unchanged, so the search reruns with the same
        // page info.
        if (!fragment.contactList.isEmpty()) {
            // The last contact's id becomes the cursor; for example, page 1 ending at id 40
            // becomes page 2 after id 40.
            fragment.pageInfo.id = fragment.contactList.get(fragment.contactList.size() - 1).id;
            fragment.pageInfo.page++;
        }
        fragment.search(fragment.filterRequest);
    }
}
