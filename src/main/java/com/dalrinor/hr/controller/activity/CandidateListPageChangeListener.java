/*
 * Keeps the filter drawer and the list in step with the selected pager tab. On each selection it
 * records the tab index and swaps in that tab's drawer group with its checks reset. It then clears
 * the tab fragment's conditions and its search text.
 */
package com.dalrinor.hr.controller.activity;

import android.support.v4.view.ViewPager;

import com.dalrinor.hr.controller.fragment.CandidateListFragment;

class CandidateListPageChangeListener implements ViewPager.OnPageChangeListener {

    final CandidateListActivity activity;

    CandidateListPageChangeListener(CandidateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.selectedSortIndex = position;
        this.activity.sortItems.clear();
        this.activity.resetSortChecks();
        // The group can be missing before the positions have loaded, and in that case the drawer
        // stays empty.
        if (this.activity.sortGroups.size() > position) {
            this.activity.sortItems.addAll(this.activity.sortGroups.get(position));
        }
        if (this.activity.sortAdapter != null) {
            this.activity.sortAdapter.notifyDataSetChanged();
        }
        // Any exception thrown while reaching the fragment, its adapter or its search field is
        // swallowed, so the tab switch still completes.
        try {
            ((CandidateListFragment) this.activity.pagerAdapter.getPage(this.activity.selectedSortIndex)).applyConditions(null);
            if (((CandidateListFragment) this.activity.pagerAdapter.getPage(this.activity.selectedSortIndex)).adapter.searchDelegate.searchEditText != null) {
                ((CandidateListFragment) this.activity.pagerAdapter.getPage(this.activity.selectedSortIndex)).adapter.searchDelegate.searchEditText.setText("");
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
