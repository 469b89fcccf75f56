/*
 * Keeps the detail screen's radio group in step with its view pager: selecting page 0 or 1 checks
 * the matching radio button.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.support.v4.view.ViewPager;

import com.dalrinor.R;

class SupplierPageChangeListener implements ViewPager.OnPageChangeListener {
    final DRPSupplierDetailActivity activity;

    SupplierPageChangeListener(DRPSupplierDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any other page index leaves the radio selection unchanged; scroll callbacks do nothing.
        switch (position) {
            case 0:
                activity.radioGroup.check(R.id.radioButton1);
                break;
            case 1:
                activity.radioGroup.check(R.id.radioButton2);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
