/*
 * Applies a status menu choice by clearing the shown groups, setting statusFilter and setting
 * whether pull-down is allowed. It then renames the tab and reloads from today, keeping the
 * previous maxTime.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewLeft;

class StatusSelectListener implements ViewLeft.OnSelectListener {
    final MyAttendanceActivity activity;

    StatusSelectListener(MyAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(String value, String showText, int position) {
        activity.groupedData.clear();
        // A value outside 0 to 2 leaves statusFilter unchanged but still reloads.
        if (value.equals("0")) {
            activity.statusFilter = -1;
            // Pull-down stays on only while neither filter is set.
            if (activity.typeFilter == -1) {
                activity.expandableListView.setCanPullDown(true);
            } else {
                activity.expandableListView.setCanPullDown(false);
            }
        }
        else if (value.equals("1")) {
            activity.statusFilter = 1;
            activity.expandableListView.setCanPullDown(false);
        }
        else if (value.equals("2")) {
            activity.statusFilter = 2;
            activity.expandableListView.setCanPullDown(false);
        }

        // The 全部 label resets the tab to its default title.
        activity.updateTabTitle(activity.leftMenu, showText.equals("全部") ? "按状态" : showText);
        activity.loadAttendance(true, true, null);
    }
}
