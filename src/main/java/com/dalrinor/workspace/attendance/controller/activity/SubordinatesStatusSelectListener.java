/*
 * Applies a pick from the left drop-down on SubordinatesAttendanceListActivity. It clears the
 * grouped records, maps showText 0, 1 or 2 to selectedType, relabels the left tab and re-runs
 * filterCases.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewLeft;

class SubordinatesStatusSelectListener implements ViewLeft.OnSelectListener {
    final SubordinatesAttendanceListActivity activity;
    SubordinatesStatusSelectListener(SubordinatesAttendanceListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void getValue(String showText, String dbText, int position){
        activity.groupedRecords.clear();
        // Any other showText leaves selectedType at its previous value.
        if (showText.equals("0")) {
            activity.selectedType = 0;
        } else if (showText.equals("1")) {
            activity.selectedType = 1;
        } else if (showText.equals("2")) {
            activity.selectedType = 2;
        }
        // Picking the 全部 entry relabels the tab with the 按状态 default text instead.
        activity.onTabItemSelected(activity.leftView, dbText.equals("全部")?"按状态":dbText);
        activity.filterCases(null);
    }
}
