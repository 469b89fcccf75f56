/*
 * Group-click handler for AttendanceSubordinatesActivity's expandable list that toggles the tapped
 * group with animation, collapsing an open group and expanding a closed one.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;
import android.widget.ExpandableListView;

class AttendanceGroupClickListener implements ExpandableListView.OnGroupClickListener{
    final AttendanceSubordinatesActivity activity;

    AttendanceGroupClickListener(AttendanceSubordinatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (activity.expandableListView.isGroupExpanded(groupPosition)) {
            activity.expandableListView.collapseGroupWithAnimation(groupPosition);
        } else {
            activity.expandableListView.expandGroupWithAnimation(groupPosition);
        }
        // Returning true consumes the click, so the list's own expand or collapse does not also
        // run.
        return true;
    }
}
