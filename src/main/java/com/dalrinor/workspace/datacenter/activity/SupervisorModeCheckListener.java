/*
 * When its radio is checked, switches the sort screen to supervisor mode. It updates the
 * activity's radio, type flags and member prompts, empties the first section and refreshes the
 * list. Nothing happens on uncheck.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.widget.CompoundButton;

class SupervisorModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AdvancedSortActivity.SortListAdapter2 adapter;

    SupervisorModeCheckListener(AdvancedSortActivity.SortListAdapter2 sortListAdapter2) {
        this.adapter = sortListAdapter2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Radio index 3, changeType(3) and sortType 3 belong together; hasNoType is reset to
            // false, which undoes the resigned mode's true.
            this.adapter.activity.selectRadio(3);
            this.adapter.activity.hasNoType = false;
            this.adapter.activity.changeType(3);
            AdvancedSortActivity advancedSortActivity = this.adapter.activity;
            advancedSortActivity.sortType = 3;
            advancedSortActivity.selectMemberText = "选择主管";
            this.adapter.activity.addMemberText = "+选择一个或者多个主管查询";
            // The selection section is emptied and redrawn, so members chosen under another mode
            // do not remain in the supervisor query.
            this.adapter.activity.sectionItems.get(0).clear();
            this.adapter.activity.getAdapter().notifyDataSetChanged();
        }
    }
}
