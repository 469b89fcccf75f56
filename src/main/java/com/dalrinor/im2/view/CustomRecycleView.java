package com.dalrinor.im2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that can bring one item into view, or to its middle.
 */
public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void scrollToItem(int position) {
        smoothScrollToPosition(position);
    }

    /** Puts the item in the middle of a horizontal list. */
    public void scrollToCenter(int position) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            int itemWidth = getChildCount() > 0 ? getChildAt(0).getWidth() : 0;
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, (getWidth() - itemWidth) / 2);
        } else {
            scrollToPosition(position);
        }
    }
}
