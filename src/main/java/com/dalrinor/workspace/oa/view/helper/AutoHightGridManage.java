/*
 * Grid layout manager that can size itself from its item count and a fixed row height instead of
 * measuring children.
 */
package com.dalrinor.workspace.oa.view.helper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AutoHightGridManage extends GridLayoutManager {

    private RecyclerView.Adapter adapter;
    private int itemHeight;
    public AutoHightGridManage(Context context, int spanCount) {
        super(context, spanCount);
    }
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        try {
            // With an adapter and positive item height, height is rows times max(itemHeight + 80,
            // 120), rows being item count divided by span rounded up; 7 items in 4 spans with
            // itemHeight 30 gives 2 rows of 120, so 240.
            if(adapter != null  && itemHeight > 0){
                int width = View.MeasureSpec.getSize(widthSpec);
                int rowHeight = itemHeight + 80;
                int rowCount = adapter.getItemCount() / getSpanCount();
                if((adapter.getItemCount() % getSpanCount()) > 0){
                    rowCount = rowCount + 1;
                }
                if(rowHeight < 120){
                    setMeasuredDimension(width, rowCount * 120);
                }else{
                    setMeasuredDimension(width, rowHeight * rowCount);
                }

            }else{
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }

        }catch (Exception e){
            // Any exception during the custom sizing falls back to the standard measurement.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
