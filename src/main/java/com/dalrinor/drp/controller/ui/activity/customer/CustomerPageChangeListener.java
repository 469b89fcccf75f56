package com.dalrinor.drp.controller.ui.activity.customer;

import android.support.v4.view.ViewPager;

/**
 * Keeps the radio buttons in step with the pager: pages 0 to 2 check buttons 1 to 3. Scroll events
 * are not used.
 */
class CustomerPageChangeListener implements ViewPager.OnPageChangeListener {
    final DRPCustomerDetailActivity activity;

    CustomerPageChangeListener(DRPCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.radioButton1.setChecked(true);
                break;
            case 1:
                activity.radioButton2.setChecked(true);
                break;
            case 2:
                activity.radioButton3.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
