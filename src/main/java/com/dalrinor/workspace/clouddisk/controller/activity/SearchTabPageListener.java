package com.dalrinor.workspace.clouddisk.controller.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the search screen's current page in step with the selected tab, so search() sends the
 * query to the page on screen.
 */
class SearchTabPageListener implements ViewPager.OnPageChangeListener {
    final CloudDiskSearchActivity activity;

    SearchTabPageListener(CloudDiskSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
