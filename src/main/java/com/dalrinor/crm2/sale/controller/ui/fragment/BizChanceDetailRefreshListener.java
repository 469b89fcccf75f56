/*
 * Relays the over-scroll layout's two events to the biz chance detail fragment. The loading stage
 * rebuilds its header, and a completed pull runs the fragment's refresh.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class BizChanceDetailRefreshListener implements OverScrollLayout.OnRefreshListener {
    final BaseBizChanceDetailFragment fragment;

    BizChanceDetailRefreshListener(BaseBizChanceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoading() {
        fragment.setupHeader();
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }
}
