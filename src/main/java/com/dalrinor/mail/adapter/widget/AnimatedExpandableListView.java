package com.dalrinor.mail.adapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * An ExpandableListView whose groups can open and close with a height animation. While a group
 * animates, its adapter shows one ExpandableItemView holding all of the group's children in place
 * of the children themselves.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    private final GroupState groupState = new GroupState();

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The adapter must be an AnimatedExpandableListAdapter.
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (AnimatedExpandableListAdapter) adapter;
        this.adapter.parent = this;
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        adapter.startAnimation(groupPosition, true);
        groupState.expandedGroup = groupPosition;
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        if (!isGroupExpanded(groupPosition)) {
            return false;
        }
        adapter.startAnimation(groupPosition, false);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * The group that was opened last, -1 after it closed.
     */
    static class GroupState {
        int expandedGroup = -1;
    }

    /**
     * Stands in for the children of an animating group; its tag is 1 while its animation runs.
     */
    static class ExpandableItemView extends LinearLayout {
        ExpandableItemView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setTag(0);
        }
    }

    interface AnimatedGroupAdapter {
        void removeGroup(int groupPosition);

        void notifyDataSetChanged();
    }

    private static class HeightAnimation extends Animation {
        private final View view;
        private final int from;
        private final int to;

        HeightAnimation(View view, int from, int to) {
            this.view = view;
            this.from = from;
            this.to = to;
            setDuration(ANIMATION_DURATION);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            view.getLayoutParams().height = from + (int) ((to - from) * interpolatedTime);
            view.requestLayout();
        }
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter implements AnimatedGroupAdapter {

        private AnimatedExpandableListView parent;

        /**
         * Groups that animate, mapped to true while they open and false while they close.
         */
        private final SparseBooleanArray animating = new SparseBooleanArray();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Row type of a real child view, from 0 to getRealChildTypeCount() - 1. Override both when
         * the rows of a group need different layouts.
         */
        public int getRealChildType(int groupPosition, int childPosition) {
            return 0;
        }

        public int getRealChildTypeCount() {
            return 1;
        }

        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            // Type 0 is the stand-in drawn while a group animates; real rows come after it.
            if (animating.indexOfKey(groupPosition) >= 0) {
                return 0;
            }
            return getRealChildType(groupPosition, childPosition) + 1;
        }

        @Override
        public final int getChildTypeCount() {
            return getRealChildTypeCount() + 1;
        }

        void startAnimation(int groupPosition, boolean expanding) {
            animating.put(groupPosition, expanding);
        }

        /**
         * Call after the subclass's groups changed: animations of the old groups are dropped and
         * listView, which shows this adapter, binds its rows again.
         */
        public void notifyGroupAndChidDataSetChanged(List<?> groups, ExpandableListView listView) {
            animating.clear();
            notifyDataSetChanged();
        }

        @Override
        public void removeGroup(int groupPosition) {
            animating.delete(groupPosition);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            if (animating.indexOfKey(groupPosition) >= 0) {
                return 1;
            }
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parentView) {
            if (animating.indexOfKey(groupPosition) < 0) {
                // A recycled stand-in is no view of the real adapter.
                View realConvertView = convertView instanceof ExpandableItemView ? null : convertView;
                return getRealChildView(groupPosition, childPosition, isLastChild, realConvertView, parentView);
            }
            ExpandableItemView itemView;
            if (convertView instanceof ExpandableItemView) {
                itemView = (ExpandableItemView) convertView;
                if (Integer.valueOf(1).equals(itemView.getTag())) {
                    return itemView;
                }
            } else {
                itemView = new ExpandableItemView(parentView.getContext());
            }
            itemView.removeAllViews();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int totalHeight = 0;
            int count = getRealChildrenCount(groupPosition);
            for (int i = 0; i < count && totalHeight < parentView.getHeight(); i++) {
                View child = getRealChildView(groupPosition, i, i == count - 1, null, itemView);
                child.measure(widthSpec, heightSpec);
                totalHeight += child.getMeasuredHeight();
                itemView.addView(child);
            }
            boolean expanding = animating.get(groupPosition);
            int from = expanding ? 0 : totalHeight;
            int to = expanding ? totalHeight : 0;
            itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, from));
            HeightAnimation animation = new HeightAnimation(itemView, from, to);
            if (expanding) {
                animation.setAnimationListener(new ItemAnimationEndListener(this, groupPosition, itemView));
            } else {
                animation.setAnimationListener(new CollapseAnimationListener(this, groupPosition, parent, parent.groupState, itemView));
            }
            itemView.setTag(1);
            itemView.startAnimation(animation);
            return itemView;
        }
    }

    public static abstract class AnimatedExpandableListBaseAdapter extends AnimatedExpandableListAdapter {
    }
}
