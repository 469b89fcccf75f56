/*
 * Runs once after the strip's first layout to sync it with the pager's current page and apply tab
 * styles. With auto padding, it first measures every page title at the tab text size and splits
 * the width left over as padding on both sides of each tab.
 */
package com.dalrinor.collect.view.pagerslidingtabstrip;

import android.view.ViewTreeObserver;

class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PagerSlidingTabStrip tabStrip;

    TabLayoutListener(PagerSlidingTabStrip strip) {
        this.tabStrip = strip;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself first, so later layout passes do not repeat the scroll or add the
        // title widths again.
        tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
        tabStrip.scrollToChild(tabStrip.currentPosition, 0);
        // Example: a measured width of 1080, titles totalling 480 and 4 tabs give (1080 - 480) / 4
        // / 2 = 75 padding per side; the division is integer, so remainders are dropped.
        if (tabStrip.autoPadding) {
            for(int j = 0; j < tabStrip.tabCount; j++) {
                String title = tabStrip.pager.getAdapter().getPageTitle(j).toString();
                tabStrip.textPaint.setTextSize(tabStrip.tabTextSize);
                tabStrip.totalTextWidth = tabStrip.totalTextWidth + (int) tabStrip.textPaint.measureText(title, 0, title.length());
            }
            // spread the remaining width evenly on both sides of every tab
            if (tabStrip.totalTextWidth > 0)
                tabStrip.tabPadding = (tabStrip.getMeasuredWidth() - tabStrip.totalTextWidth) / tabStrip.tabCount / 2;
        }
        // Runs in every case, so styles are applied even when auto padding is off.
        tabStrip.updateTabStyles();
    }
}
