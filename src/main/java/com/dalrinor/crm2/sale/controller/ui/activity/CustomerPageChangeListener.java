package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab row in step with the pager: the tab of the selected page becomes the checked one.
 */
class CustomerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CRMBaseCustomerDetailActivity activity;

    CustomerPageChangeListener(CRMBaseCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
