/*
 * When its radio is checked, switches the sort screen to resigned-staff mode: it selects radio 2
 * and sets type 4. It also sets the member prompts and clears the first section. Unchecking does
 * nothing.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.widget.CompoundButton;

class ResignedModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AdvancedSortActivity.SortListAdapter2 adapter;

    ResignedModeCheckListener(AdvancedSortActivity.SortListAdapter2 sortListAdapter2) {
        this.adapter = sortListAdapter2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.adapter.activity.selectRadio(2);
            // This is the only mode listener that sets hasNoType to true; the department and
            // supervisor listeners set it to false.
            this.adapter.activity.hasNoType = true;
            this.adapter.activity.changeType(4);
            AdvancedSortActivity advancedSortActivity = this.adapter.activity;
            advancedSortActivity.sortType = 4;
            advancedSortActivity.selectMemberText = "选择离职人员";
            this.adapter.activity.addMemberText = "+选择一个或者多个离职人员";
            // Previously picked members are dropped, so selections from another mode do not carry
            // over.
            this.adapter.activity.sectionItems.get(0).clear();
        }
    }
}
