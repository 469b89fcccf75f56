/*
 * Applies a pick from the right drop-down on SubordinatesAttendanceListActivity. It clears the
 * grouped records, maps showText 3, 4 or 5 to selectedStatus -1, 3 or 99, relabels the right tab
 * and re-filters.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewRight;

class SubordinatesTypeSelectListener implements ViewRight.OnSelectListener {
    final SubordinatesAttendanceListActivity activity;

    SubordinatesTypeSelectListener(SubordinatesAttendanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(String showText, String dbText){
        activity.groupedRecords.clear();
        // Any other showText keeps the previous selectedStatus.
        if (showText.equals("3")) {
            activity.selectedStatus = -1;
        } else if (showText.equals("4")) {
            activity.selectedStatus = 3;
        } else if (showText.equals("5")) {
            activity.selectedStatus = 99;
        }
        // The 全部 entry restores the tab's 按类型 default label.
        activity.onTabItemSelected(activity.rightView, dbText.equals("全部")?"按类型":dbText);
        activity.filterCases(null);
    }
}
