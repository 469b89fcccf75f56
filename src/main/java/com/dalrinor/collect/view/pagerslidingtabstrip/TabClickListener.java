/*
 * Handles taps on one tab of the strip, fixed to the tab index given at construction. A double tap
 * only notifies the strip's click listener, if one is set. A single tap also moves the pager and
 * the strip to that tab.
 */
package com.dalrinor.collect.view.pagerslidingtabstrip;

import android.view.MotionEvent;

class TabClickListener implements TitleView.DoubleSingleClickListener {

    private final PagerSlidingTabStrip tabStrip;
    private final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.tabStrip = strip;
        this.position = position;
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
        if (tabStrip.tabClickListener != null) {
            tabStrip.tabClickListener.onDoubleClickItem(position);
        }
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent e) {
        // Clears the drag flag first, so the strip knows this page change came from a tap rather
        // than a swipe.
        tabStrip.scrollByDrag = false;
        tabStrip.pager.setCurrentItem(position, tabStrip.smoothScroll);
        // Scrolls the strip with an offset of 0, so the tapped tab's start lines up at once rather
        // than waiting for page scroll callbacks.
        tabStrip.scrollToChild(position, 0);
        if (tabStrip.tabClickListener != null) {
            tabStrip.tabClickListener.onSingleClickItem(position);
        }
    }
}
