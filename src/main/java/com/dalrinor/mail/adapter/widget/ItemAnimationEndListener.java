/*
 * When its animation ends, calls the adapter's removeGroup for its group position, refreshes the
 * adapter and resets the item view's tag to 0. Unlike the collapse listener, it does not collapse
 * the group in a list view or touch shared group state, and its start and repeat callbacks do
 * nothing.
 */
package com.dalrinor.mail.adapter.widget;

import android.view.animation.Animation;

class ItemAnimationEndListener implements Animation.AnimationListener {

    final AnimatedExpandableListView.AnimatedGroupAdapter adapter;
    final int groupPosition;
    final AnimatedExpandableListView.ExpandableItemView itemView;

    ItemAnimationEndListener(AnimatedExpandableListView.AnimatedGroupAdapter adapter, int groupPosition, AnimatedExpandableListView.ExpandableItemView itemView) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.removeGroup(groupPosition);
        adapter.notifyDataSetChanged();
        itemView.setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
