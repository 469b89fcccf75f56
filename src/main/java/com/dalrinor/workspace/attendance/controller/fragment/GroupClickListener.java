/*
 * Toggles an approval group open or closed with an animation in place of the list's default expand
 * handling.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
  final AttendanceRepresentationFragment fragment;

  GroupClickListener(AttendanceRepresentationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v,
      int groupPosition, long id) {
    if (fragment.expandableListView.isGroupExpanded(groupPosition)) {
      fragment.expandableListView.collapseGroupWithAnimation(groupPosition);
    } else {
      fragment.expandableListView.expandGroupWithAnimation(groupPosition);
    }
    // Returning true marks the click as consumed, so the list does not also toggle the group
    // without animation.
    return true;
  }
}
