/*
 * Group-click handler for SubordinatesAttendanceListActivity's expandable list that animates the
 * tapped group: it collapses an open group and expands a closed one.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;
import android.widget.ExpandableListView;

class SubordinatesGroupClickListener implements ExpandableListView.OnGroupClickListener{
    final SubordinatesAttendanceListActivity activity;

    SubordinatesGroupClickListener(SubordinatesAttendanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (activity.listView.isGroupExpanded(groupPosition)) {
            activity.listView.collapseGroupWithAnimation(groupPosition);
        } else {
            activity.listView.expandGroupWithAnimation(groupPosition);
        }
        // Returning true consumes the click, so the list's own expand or collapse does not also
        // run.
        return true;
    }
}
