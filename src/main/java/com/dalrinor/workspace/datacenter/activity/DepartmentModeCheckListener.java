/*
 * When its radio is checked, switches the sort screen to department mode. It updates the
 * activity's radio, type flags and member prompts, clears the first section and refreshes the
 * list. Unchecking does nothing.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.widget.CompoundButton;

class DepartmentModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AdvancedSortActivity.SortListAdapter2 adapter;

    DepartmentModeCheckListener(AdvancedSortActivity.SortListAdapter2 sortListAdapter2) {
        this.adapter = sortListAdapter2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Radio index 1 is paired with type and sortType 2 here; the supervisor listener pairs
            // 3 with 3, and the resigned listener pairs 2 with 4.
            this.adapter.activity.selectRadio(1);
            this.adapter.activity.hasNoType = false;
            this.adapter.activity.changeType(2);
            AdvancedSortActivity advancedSortActivity = this.adapter.activity;
            advancedSortActivity.sortType = 2;
            advancedSortActivity.selectMemberText = "选择部门";
            this.adapter.activity.addMemberText = "+选择一个或者多个部门查询";
            // The first section is cleared because members picked under another mode do not apply
            // to departments. notifyDataSetChanged then redraws the emptied list.
            this.adapter.activity.sectionItems.get(0).clear();
            this.adapter.activity.getAdapter().notifyDataSetChanged();
        }
    }
}
