/*
 * Grid layout manager whose scrolling on each axis can be switched off at construction. Each flag
 * is combined with the parent's check, so it can only block scrolling and never enable it.
 */
package com.dalrinor.drp.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class DisableScrollLayoutManager extends GridLayoutManager {

    private boolean verticalScrollEnabled = true;
    private boolean horizontalScrollEnabled = true;

    public DisableScrollLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout,boolean verticalScrollEnabled,boolean horizontalScrollEnabled) {
        super(context, spanCount, orientation, reverseLayout);
        this.horizontalScrollEnabled = horizontalScrollEnabled;
        this.verticalScrollEnabled = verticalScrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // For example, on a vertical grid the parent's check is false here, so
        // horizontalScrollEnabled=true still gives false.
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return verticalScrollEnabled && super.canScrollVertically();
    }
}
