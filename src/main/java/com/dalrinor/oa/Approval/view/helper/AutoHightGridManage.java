/*
 * Sizes a RecyclerView grid so every row fits at a fixed height, instead of measuring the
 * children. It falls back to normal GridLayoutManager measuring when no adapter or height was set,
 * or when measuring throws.
 */
package com.dalrinor.oa.Approval.view.helper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AutoHightGridManage extends GridLayoutManager {
    private RecyclerView.Adapter mAdapter;
    private int mItemHight;

    public AutoHightGridManage(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Both values feed onMeasure, and the height takes effect only above zero.
     */
    public void setdata(RecyclerView.Adapter adapter, int itemheight) {
        this.mAdapter = adapter;
        this.mItemHight = itemheight;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        try {
            if (mAdapter != null && mItemHight > 0) {
                int minmeasureHeight = 120;
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                // Each row gets the item height plus 80, floored at 120, and the row count rounds
                // up. With span 3, 7 items and height 30, there are 3 rows and 110 is raised to
                // 120, giving 360.
                int measuredHeight = mItemHight + 80;
                int line = mAdapter.getItemCount() / getSpanCount();
                if (mAdapter.getItemCount() % getSpanCount() > 0)
                    line++;
                if (measuredHeight < minmeasureHeight) {
                    setMeasuredDimension(measuredWidth, minmeasureHeight * line);
                } else {
                    setMeasuredDimension(measuredWidth, measuredHeight * line);
                }
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        } catch (Exception e) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
