/*
 * Applies a type menu choice: 3 maps to TYPE_ALL (-1), 4 to TYPE_OUTSIDE (3) and 5 to TYPE_INSIDE
 * (99). After clearing the groups, it renames the tab and reloads from today, keeping the previous
 * maxTime.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewRight;

class TypeSelectListener implements ViewRight.OnSelectListener {
    final MyAttendanceActivity activity;

    TypeSelectListener(MyAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(String value, String showText) {
        activity.groupedData.clear();
        // Any other value leaves typeFilter unchanged but still reloads.
        if (value.equals("3")) {
            activity.typeFilter = MyAttendanceActivity.TYPE_ALL;
            // Pull-down returns only when status is also unfiltered.
            if (activity.statusFilter == -1) {
                activity.expandableListView.setCanPullDown(true);
            } else {
                activity.expandableListView.setCanPullDown(false);
            }
        }
        else if (value.equals("4")) {
            activity.typeFilter = MyAttendanceActivity.TYPE_OUTSIDE;
            activity.expandableListView.setCanPullDown(false);
        }
        else if (value.equals("5")) {
            activity.typeFilter = MyAttendanceActivity.TYPE_INSIDE;
            activity.expandableListView.setCanPullDown(false);
        }
        // The 全部 label restores the default tab title.
        activity.updateTabTitle(activity.rightMenu, showText.equals("全部") ? "按类型" : showText);
        activity.loadAttendance(true, true, null);
    }
}
