/*
 * Lays its children out 23 pixels above its own top edge and turns child clipping off, so the
 * raised part still draws past the top. Children sit at the left edge, or at the right edge when
 * mGravityEnd is set. They are measured against the screen height, while the view itself takes
 * exactly the size its parent offers.
 */
package com.dalrinor.form.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.application.DalrinorApplication;

public class FormBeyondView extends LinearLayout {
    /**
     * Screen height in pixels, read from the application's display metrics when the instance is
     * created; onMeasure gives it to every child as the height size.
     */
    public int mMaxHeight = DalrinorApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    public boolean mGravityEnd = false;

    public FormBeyondView(Context context) {
        super(context);
        initSetup();
    }

    public FormBeyondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSetup();
    }

    public FormBeyondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSetup();
    }

    private void initSetup() {
        // Without this, the part of each child that is shifted above the top edge would be cut
        // off.
        setClipChildren(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View subView = getChildAt(i);
            int w = subView.getMeasuredWidth();
            int h = subView.getMeasuredHeight();
            if (!mGravityEnd) {
                subView.layout(0, -23, w, h - 23);
            } else {
                // A child is right-aligned when mGravityEnd is set; for example, a width of 300
                // and a child width of 120 give left 180 and right 300.
                subView.layout(getWidth() - w, -23, getWidth(), h - 23);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthSpec = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpec = View.MeasureSpec.getMode(heightMeasureSpec);
        // Keeps the parent's height mode but replaces the size with mMaxHeight, so children are
        // not held to the parent's height limit.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, heightSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View subView = getChildAt(i);
            measureChild(subView, widthMeasureSpec, heightMeasureSpec);
        }
        // widthSize holds the size from heightMeasureSpec, so the reported size is exactly what
        // the parent offered, not what the children measured.
        setMeasuredDimension(widthSpec, widthSize);
    }
}
