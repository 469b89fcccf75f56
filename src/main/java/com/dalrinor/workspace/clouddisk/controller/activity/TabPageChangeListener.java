/*
 * Pager listener that records the selected tab on the activity. If batch mode was on, it leaves
 * batch mode, refreshes the menu and takes fully selected pages out of select mode.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.support.v4.view.ViewPager;

import com.dalrinor.workspace.clouddisk.controller.fragment.CloudDiskListFragment;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final CloudDiskActivity activity;

    TabPageChangeListener(CloudDiskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Set to 5 on every selection, so up to five pages on each side of the current one stay
        // alive once the user changes tab.
        activity.viewpager.setOffscreenPageLimit(5);
        activity.currentTab = position;
        if (activity.batchMode) {
            // batchMode is cleared before the loop, so setSelectMode always receives false.
            // Fully selected pages leave select mode.
            activity.batchMode = false;
            activity.invalidateOptionsMenu();
            for (int i = 0; i < activity.pagerAdapter.getCount(); i++) {
                if (((CloudDiskListFragment)activity.pagerAdapter.getPage(i)).isAllSelected())
                    ((CloudDiskListFragment)activity.pagerAdapter.getPage(i)).setSelectMode(activity.batchMode);
            }
        }
    }

    /**
     * Scroll events are ignored.
     */
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageScrollStateChanged(int arg0) {
    }


}
