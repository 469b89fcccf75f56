/*
 * Toggles a group of the my-report expandable list with an animation whenever its header is
 * tapped, reading the group's current state from the activity's reportListView.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;
import android.widget.ExpandableListView;

class MyReportGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MyReportActivity activity;

    MyReportGroupClickListener(MyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (this.activity.reportListView.isGroupExpanded(groupPosition))
            this.activity.reportListView.collapseGroupWithAnimation(groupPosition);
        else
            this.activity.reportListView.expandGroupWithAnimation(groupPosition);
        // Returning true marks the click as handled, so the list view does not also run its own
        // instant expand or collapse on top of the animated one.
        return true;
    }
}
