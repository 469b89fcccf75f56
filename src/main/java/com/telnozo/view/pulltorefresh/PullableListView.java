package com.telnozo.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

    private boolean pullable = true;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Turns both pulls on or off. */
    public void setPullable(boolean pullable) {
        this.pullable = pullable;
    }

    public void setPullEnabled(boolean enabled) {
        this.pullable = enabled;
    }

    /** Whether a pull down refreshes. */
    public void cannotrefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setPullDownEnabled(boolean enabled) {
        this.canRefresh = enabled;
    }

    /** Whether a pull up loads more. */
    public void setLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setPullUpEnabled(boolean enabled) {
        this.canLoadMore = enabled;
    }

    @Override
    public boolean canPullDown() {
        if (!pullable || !canRefresh) return false;
        return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0) != null
                && getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean canPullUp() {
        if (!pullable || !canLoadMore) return false;
        if (getCount() == 0) return true;
        if (getLastVisiblePosition() == getCount() - 1) {
            int last = getLastVisiblePosition() - getFirstVisiblePosition();
            return getChildAt(last) != null && getChildAt(last).getBottom() <= getMeasuredHeight();
        }
        return false;
    }
}
