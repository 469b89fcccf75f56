/*
 * Keeps DRPPurchaseDetailActivity's two radio buttons in step with its ViewPager: page 0 checks
 * radioButton1 and any other page checks radioButton2, while scroll events are ignored.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final DRPPurchaseDetailActivity activity;

    TabPageChangeListener(DRPPurchaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(int position) {
        // Every position other than 0 maps to the second button, so a third page would also check
        // radioButton2.
        if (position == 0) {
            activity.radioButton1.setChecked(true);
        } else {
            activity.radioButton2.setChecked(true);
        }
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
