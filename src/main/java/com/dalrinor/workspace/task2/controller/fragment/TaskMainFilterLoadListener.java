/*
 * Builds the tab menu when the boolean result arrives: it asks the fragment for tab items for the
 * current type, then adopts the first selected item as the current tab, type and title.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;

class TaskMainFilterLoadListener implements DMListener<Boolean> {
    final TaskMainListFragment taskMainFragment;

    TaskMainFilterLoadListener(TaskMainListFragment taskMainFragment) {
        this.taskMainFragment = taskMainFragment;
    }

    @Override
    public void onFinish(Boolean aBoolean) {
        // The current type and the loaded flag decide the items; the new list replaces tabItems.
        this.taskMainFragment.tabItems = this.taskMainFragment.getTabItems(this.taskMainFragment.type, aBoolean);
        for (int i = 0; i < this.taskMainFragment.tabItems.size(); i++) {
            // Only the first selected item counts; if none is selected, the tab, type and title
            // stay as they were.
            if (this.taskMainFragment.tabItems.get(i).selected) {
                this.taskMainFragment.selectedTab = this.taskMainFragment.tabItems.get(i);
                // The type becomes the tab's id, so later loads use the selected tab.
                this.taskMainFragment.type = (int) this.taskMainFragment.selectedTab.id;
                this.taskMainFragment.setTitle(this.taskMainFragment.selectedTab.name);
                // When unFinished is false, the sub-branch control shows only for type 3 and
                // above, e.g. 2 hides it and 4 shows it; otherwise visibility is left alone.
                if (!this.taskMainFragment.unFinished) {
                    this.taskMainFragment.setSubBranchVisible(this.taskMainFragment.type >= 3);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
