/*
 * Forwards the OverScrollLayout pull-to-refresh gesture to the detail fragment's refreshData, so
 * the fragment decides what reloading means.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class CRMDetailRefreshListener implements OverScrollLayout.OnRefreshListener {
    final CRMDetailFragment fragment;

    CRMDetailRefreshListener(CRMDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }

    /**
     * Left empty, so the layout's loading callback starts no work.
     */
    @Override
    public void onLoading() {

    }
}
