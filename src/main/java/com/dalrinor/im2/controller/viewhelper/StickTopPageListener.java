/*
 * Keeps the page-indicator dots in step with the pinned-message pager. When a page is selected, it
 * turns the old selected dot back to the idle drawable and the dot at that page's index to the
 * active one. It shares selectedDot with StickTopViewHelper, which sets the first dot when it
 * rebuilds them.
 */
package com.dalrinor.im2.controller.viewhelper;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.dalrinor.R;

class StickTopPageListener implements ViewPager.OnPageChangeListener {

    final StickTopViewHelper helper;

    StickTopPageListener(StickTopViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // selectedDot is null until StickTopViewHelper has built dots at least once.
        if (helper.selectedDot != null) {
            helper.selectedDot.setBackgroundResource(R.drawable.point_1);
        }
        // Dot i was added for pager item i, so the child index matches the page position.
        Button dot = (Button) helper.dotContainer.getChildAt(position);
        dot.setBackgroundResource(R.drawable.point);
        helper.selectedDot = dot;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
