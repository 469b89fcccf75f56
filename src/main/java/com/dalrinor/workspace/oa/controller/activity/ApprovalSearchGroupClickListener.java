/*
 * Group click handler for the search activity's expandable list: it flips the tapped group between
 * expanded and collapsed using the list's animated expand and collapse methods.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ApprovalSearchGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final ApprovalSearchActivity activity;

  ApprovalSearchGroupClickListener(ApprovalSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
    if (activity.expandableList.isGroupExpanded(groupPosition)) {
      activity.expandableList.collapseGroupWithAnimation(groupPosition);
    } else {
      activity.expandableList.expandGroupWithAnimation(groupPosition);
    }
    // Returning true marks the click as handled, so ExpandableListView does not also run its own
    // default toggle.
    return true;
  }
}
