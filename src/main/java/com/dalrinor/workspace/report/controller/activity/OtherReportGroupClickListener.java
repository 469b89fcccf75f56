/*
 * Toggles a group of the received-report expandable list with an animation whenever its header is
 * tapped, reading the state from the activity's expandListView.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;
import android.widget.ExpandableListView;

class OtherReportGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final OtherReportSendMeActivity activity;

    OtherReportGroupClickListener(OtherReportSendMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (this.activity.expandListView.isGroupExpanded(groupPosition)) {
            this.activity.expandListView.collapseGroupWithAnimation(groupPosition);
        } else {
            this.activity.expandListView.expandGroupWithAnimation(groupPosition);
        }
        // Returning true marks the click as handled, so the list view does not also run its own
        // instant expand or collapse.
        return true;
    }
}
