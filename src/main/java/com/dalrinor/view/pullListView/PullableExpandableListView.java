package com.dalrinor.view.pullListView;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.telnozo.view.pulltorefresh.Pullable;

/** An animated expandable list that a PullToRefreshLayout can pull down and up. */
public class PullableExpandableListView extends AnimatedExpandableListView implements Pullable {

    private boolean canRefresh = true;
    private boolean canLoadMore = true;

    public PullableExpandableListView(Context context) {
        super(context);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether a pull down refreshes. */
    public void cannotrefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void canRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canRefresh = canPullDown;
    }

    public void setPullDownEnabled(boolean enabled) {
        this.canRefresh = enabled;
    }

    /** Whether a pull up loads more. */
    public void canLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canLoadMore = canPullUp;
    }

    public void setPullUpEnabled(boolean enabled) {
        this.canLoadMore = enabled;
    }

    /** Opens every group of the adapter. */
    public void expandAllGroup() {
        if (getExpandableListAdapter() == null) return;
        for (int i = 0; i < getExpandableListAdapter().getGroupCount(); i++) {
            expandGroup(i);
        }
    }

    @Override
    public boolean canPullDown() {
        if (!canRefresh) return false;
        return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0) != null
                && getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean canPullUp() {
        if (!canLoadMore) return false;
        if (getCount() == 0) return true;
        if (getLastVisiblePosition() == getCount() - 1) {
            int last = getLastVisiblePosition() - getFirstVisiblePosition();
            return getChildAt(last) != null && getChildAt(last).getBottom() <= getMeasuredHeight();
        }
        return false;
    }
}
