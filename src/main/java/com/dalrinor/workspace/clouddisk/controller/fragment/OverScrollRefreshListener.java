/*
 * Bridges the over-scroll layout to the fragment: a pull to refresh calls the fragment's
 * onRefresh, while the loading callback is empty, so this listener triggers no paging.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class OverScrollRefreshListener implements OverScrollLayout.OnRefreshListener {
    final CloudDiskListFragment fragment;

    OverScrollRefreshListener(CloudDiskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.onRefresh();
    }

    @Override
    public void onLoading() {
    }
}
