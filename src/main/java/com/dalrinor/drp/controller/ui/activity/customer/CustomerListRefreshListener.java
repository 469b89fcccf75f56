/*
 * Links pull gestures to DRPCustomerListActivity paging: load-more requests the activity's current
 * page, while refresh first resets the shared page counter to 1.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

/**
 * 列表下拉刷新监听器
 */
class CustomerListRefreshListener implements OverScrollLayout.OnRefreshListener {
    final DRPCustomerListActivity activity;

    CustomerListRefreshListener(DRPCustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        this.activity.loadPage(this.activity.page);
    }

    @Override
    public void onRefresh() {
        this.activity.page = 1;
        this.activity.loadPage(1);
    }
}
