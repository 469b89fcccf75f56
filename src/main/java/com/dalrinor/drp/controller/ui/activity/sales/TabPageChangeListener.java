/*
 * Keeps the detail activity's two radio buttons in step with the pager. Page 0 checks the first
 * button and any other position checks the second, so every page after the first maps to button
 * two. Scroll events are ignored.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final DRPSalesDetailActivity activity;

    TabPageChangeListener(DRPSalesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.radioButton1.setChecked(true);
        } else {
            activity.radioButton2.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
