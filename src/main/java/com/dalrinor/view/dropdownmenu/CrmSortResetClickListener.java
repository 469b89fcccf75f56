/*
 * Opens a user picker for the owner filter: the subordinate picker when the view's selected
 * contact type is 1, and the checked-user picker otherwise. Each picker reports to the view's
 * owner listener.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class CrmSortResetClickListener implements View.OnClickListener {
    final ViewCrmSort.CrmGroupAdapter adapter;

    CrmSortResetClickListener(ViewCrmSort.CrmGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.outer.selectedContactType == 1) {
            adapter.outer.showSubordinatePicker(adapter.outer.ownerListener);
        } else {
            adapter.outer.showCheckedPicker(adapter.outer.ownerListener);
        }
    }
}
