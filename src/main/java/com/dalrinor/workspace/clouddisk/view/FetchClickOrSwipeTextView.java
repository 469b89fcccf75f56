/*
 * A TextView that lets its parent intercept touches until it sees a sideways move, then keeps the
 * gesture for itself. Each event's x is compared with the x of the previous event. When the two
 * differ by more than 10 pixels, the parent is asked to stop intercepting. Every event then goes
 * on to the normal TextView dispatch.
 */
package com.dalrinor.workspace.clouddisk.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class FetchClickOrSwipeTextView extends TextView {

    private int lastX = 0;
    private int lastY = 0;

    public FetchClickOrSwipeTextView(Context context) {
        super(context);
    }

    public FetchClickOrSwipeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FetchClickOrSwipeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts with parent interception allowed again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // The difference is per event, not from the down point, so a drag of 4 px per
                // event never passes 10, however long it runs.
                if (Math.abs(x - lastX) > 10 ) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        lastX = x;
        lastY = y;

        return super.dispatchTouchEvent(ev);
    }

}
