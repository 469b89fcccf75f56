/*
 * Expands or collapses a group of the approval list, with an animation, each time its header is
 * clicked.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;
import android.widget.ExpandableListView;

class MyApprovalGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MyApprovalActivity activity;

    MyApprovalGroupClickListener(MyApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (this.activity.listView.isGroupExpanded(groupPosition)) {
            this.activity.listView.collapseGroupWithAnimation(groupPosition);
        } else {
            this.activity.listView.expandGroupWithAnimation(groupPosition);
        }
        // Returning true marks the click as handled, so the list's own expand and collapse does
        // not also run on top of the animated one.
        return true;
    }
}
