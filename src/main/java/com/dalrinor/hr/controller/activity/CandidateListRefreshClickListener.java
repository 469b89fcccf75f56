/*
 * Resets the filter drawer of the selected tab. It reloads that tab's default entries with the
 * checks reset, closes the drawer, and clears the tab fragment's conditions by passing null.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.hr.controller.fragment.CandidateListFragment;

class CandidateListRefreshClickListener implements View.OnClickListener {

    final CandidateListActivity activity;

    CandidateListRefreshClickListener(CandidateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sortItems.clear();
        this.activity.resetSortChecks();
        // sortGroups may not yet hold a group for the selected tab if the list has not loaded.
        if (this.activity.selectedSortIndex < this.activity.sortGroups.size()) {
            this.activity.sortItems.addAll(this.activity.sortGroups.get(this.activity.selectedSortIndex));
        }
        // The adapter is notified even when no group was added, so the drawer then shows an empty
        // list.
        this.activity.sortAdapter.notifyDataSetChanged();
        this.activity.closeDrawer2();
        ((CandidateListFragment) this.activity.pagerAdapter.getPage(this.activity.selectedSortIndex)).applyConditions(null);
    }

}
