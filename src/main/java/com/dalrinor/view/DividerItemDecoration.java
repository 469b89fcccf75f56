package com.dalrinor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Dividers between the rows of a RecyclerView: orientation 0 draws a line under each row of a
 * vertical list, 1 a line right of each item of a horizontal list. Without a size and colour the
 * theme's list divider is used.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int BELOW = 0;

    private final int orientation;
    private Drawable divider;
    private Paint paint;
    private int dividerSize;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = array.getDrawable(0);
        array.recycle();
        if (divider != null) {
            dividerSize = orientation == BELOW ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
            if (dividerSize < 0) dividerSize = 1;
        }
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Where a divider below an item starts; subclasses indent it. */
    protected int getItemVerticalLeftMargin(RecyclerView parent) {
        return parent.getPaddingLeft();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == BELOW) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left, top, right, bottom;
            if (orientation == BELOW) {
                left = getItemVerticalLeftMargin(parent);
                right = parent.getWidth() - parent.getPaddingRight();
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                left = child.getRight() + params.rightMargin;
                right = left + dividerSize;
            }
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            } else if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
