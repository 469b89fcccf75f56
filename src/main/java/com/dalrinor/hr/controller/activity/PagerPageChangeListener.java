package com.dalrinor.hr.controller.activity;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the CandidateDetailsActivity tabs need no action; each page loads its own data.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final CandidateDetailsActivity activity;

    PagerPageChangeListener(CandidateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
