/*
 * Toggles a group of BriefReportDetailActivity's expandable list with animation, expanding a
 * collapsed group and collapsing an open one.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;
import android.widget.ExpandableListView;

class BriefReportGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final BriefReportDetailActivity activity;

    BriefReportGroupClickListener(BriefReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if(activity.expandableListView.isGroupExpanded(groupPosition)){
            activity.expandableListView.collapseGroupWithAnimation(groupPosition);
        }else {
            activity.expandableListView.expandGroupWithAnimation(groupPosition);
        }
        // Returning true marks the click as handled, so the list does not also run its own
        // unanimated toggle.
        return true;
    }
}
