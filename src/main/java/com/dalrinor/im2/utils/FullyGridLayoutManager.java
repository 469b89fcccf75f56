/*
 * Grid layout manager that sizes its RecyclerView to fit every item rather than the space it is
 * offered. onMeasure measures each adapter position through measureChild, which takes a view from
 * the recycler, measures it with its margins and gives it back. Along the scroll axis it adds up
 * the size of the first item in each row (vertical) or column (horizontal); the cross axis takes
 * the size of the first item alone. An EXACTLY spec on either axis replaces the computed value.
 */
package com.dalrinor.im2.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 重写了 GridLayoutManager, 按子项尺寸计算自身的宽高以完整显示
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private int measuredWidth = 0, measuredHeight = 0;
    //动态计算出来的每一个 item 的 宽与 高
    private int [] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }

    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int itemCount = getItemCount();
        //算出 高度之和 和 宽度之和 使其RecyclerView能完整显示
        int itemWidthSum = 0,itemHeightSum = 0;
        int spanCount = getSpanCount();
        //指定子 View 的索引
        int position = 0;
        int childWidthSpec = 0;
        int childHeightSpec = 0;
        //循环测量每一个 child 并记录测量的值
        for (int i = 0; i < itemCount; i++) {
            position = i;
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED);
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED);
            measureChild(recycler, position, childWidthSpec, childHeightSpec, childSize);
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                // Only positions 0, spanCount, 2*spanCount and so on are counted. With spanCount 3
                // and 7 items, positions 0, 3 and 6 add their width, which gives three columns.
                // Span sizes are not consulted, so each item counts as one span.
                if (position % spanCount == 0) {
                    itemWidthSum += childSize[0];
                }
                // The cross-axis size comes from item 0 only, so larger items later in the grid do
                // not enlarge it.
                if (i == 0) {
                    itemHeightSum = childSize[1];
                }
            } else {
                if (position % spanCount == 0) {
                    itemHeightSum += childSize[1];
                }
                if (i == 0) {
                    itemWidthSum = childSize[0];
                }
            }
        }
        // EXACTLY 模式下使用给定的尺寸
        if(widthMode == View.MeasureSpec.EXACTLY){
            itemWidthSum = widthSize;
        }
        if( heightMode == View.MeasureSpec.EXACTLY){
            itemHeightSum = heightSize;
        }
        //指定测量的 宽和高
        setMeasuredHeight(itemHeightSum);
        setMeasuredWidth(itemWidthSum);
        // onMeasure must report through setMeasuredDimension; the two setters above only record
        // the values on this manager.
        setMeasuredDimension(itemWidthSum,itemHeightSum);
    }

    /**
     * Measure a child view and return the result in the measuredSize
     * @param recycler recycler
     * @param position position in the adapter
     * @param widthSpec layout_width spec
     * @param heightSpec layout_height spec
     * @param measuredSize array that contains the results
     */
    private void measureChild(RecyclerView.Recycler recycler, int position,  int widthSpec, int heightSpec, int[] measuredSize) {
        // Positions at or past the item count are skipped and leave measuredSize unchanged.
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams)view.getLayoutParams();
                    // getChildMeasureSpec subtracts the RecyclerView's padding and applies the
                    // child's own width and height params.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Gives the view back to the recycler so that layout can reuse it.
                    recycler.recycleView(view);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
