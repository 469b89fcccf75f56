/*
 * Toggles an expandable list group with animation when its header is tapped, collapsing it if it
 * is expanded and expanding it otherwise.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.view.View;
import android.widget.ExpandableListView;

/** group 点击监听展开与闭合*/
class SearchDialogGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SearchDialogTaskFragment fragment;

    SearchDialogGroupClickListener(SearchDialogTaskFragment f) {
        fragment = f;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (fragment.animatedExpand.isGroupExpanded(groupPosition)) {
            fragment.animatedExpand.collapseGroupWithAnimation(groupPosition);
        } else {
            fragment.animatedExpand.expandGroupWithAnimation(groupPosition);
        }
        // Returning true marks the click as handled, so the list's own non-animated expand or
        // collapse does not also run.
        return true;
    }
}
