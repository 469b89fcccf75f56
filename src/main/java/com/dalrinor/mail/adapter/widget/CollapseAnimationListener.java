/*
 * Finishes a group collapse once its animation ends. It calls the adapter's removeGroup for the
 * group, collapses that group in the list view, refreshes the adapter, sets the shared
 * expandedGroup value to -1 and resets the item view's tag to 0. The start and repeat callbacks do
 * nothing, so all of this runs only at the end.
 */
package com.dalrinor.mail.adapter.widget;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

class CollapseAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableListView.AnimatedGroupAdapter adapter;
    final int groupPosition;
    final ExpandableListView listView;
    final AnimatedExpandableListView.GroupState groupState;
    final AnimatedExpandableListView.ExpandableItemView itemView;

    CollapseAnimationListener(AnimatedExpandableListView.AnimatedGroupAdapter adapter, int groupPosition, ExpandableListView listView, AnimatedExpandableListView.GroupState groupState, AnimatedExpandableListView.ExpandableItemView itemView) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.listView = listView;
        this.groupState = groupState;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.removeGroup(groupPosition);
        // The collapse runs after removeGroup and before notifyDataSetChanged, so the single
        // refresh redraws the list with both changes applied.
        listView.collapseGroup(groupPosition);
        adapter.notifyDataSetChanged();

        groupState.expandedGroup = -1;
        itemView.setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
