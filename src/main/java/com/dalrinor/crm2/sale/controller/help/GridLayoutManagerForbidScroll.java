/*
 * GridLayoutManager that reports it can never scroll vertically, so the RecyclerView does not
 * scroll vertically or respond to vertical drags; the constructors pass their arguments straight
 * on.
 */
package com.dalrinor.crm2.sale.controller.help;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class GridLayoutManagerForbidScroll extends GridLayoutManager{

    public GridLayoutManagerForbidScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManagerForbidScroll(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerForbidScroll(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling is inherited unchanged, whatever the orientation.
        return false;
    }
}
