/*
 * Toggles a group row of SubordinatesReportActivity's list with animation: expanded groups
 * collapse and collapsed ones expand.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.View;
import android.widget.ExpandableListView;

class SubordinatesGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SubordinatesReportActivity subordinatesActivity;

    SubordinatesGroupClickListener(SubordinatesReportActivity subordinatesReportActivity) {
        this.subordinatesActivity = subordinatesReportActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (this.subordinatesActivity.listView.isGroupExpanded(groupPosition)) {
            this.subordinatesActivity.listView.collapseGroupWithAnimation(groupPosition);
        } else {
            this.subordinatesActivity.listView.expandGroupWithAnimation(groupPosition);
        }
        // Returning true marks the click as handled, so ExpandableListView skips its own
        // non-animated toggle.
        return true;
    }
}
