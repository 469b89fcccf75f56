package com.dalrinor.im2.controller.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the big picture screen's currentIndex on the page shown.
 */
class BigPicturePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShowBigPictureActivity activity;

    BigPicturePageChangeListener(ShowBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
    }
}
