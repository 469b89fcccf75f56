/*
 * Grid that shares vertical drags with an enclosing scrollable parent, which is set through
 * setupParentView. While the grid can scroll in the direction of the drag, it asks the parent not
 * to intercept. At either end, it lets the parent take over. Without a parent set, it behaves as a
 * plain GridView.
 */
package com.dalrinor.form.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

public class UserGridView extends GridView {
    private ViewGroup mParentView;

    public void setupParentView(ViewGroup parentView) {
        this.mParentView = parentView;
    }

    public UserGridView(Context context) {
        super(context);
    }

    public UserGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Y of the last ACTION_DOWN. Each move compares against it, so the direction comes from the
     * whole drag so far.
     */
    private float mDownY;

    private boolean canScrollUp( GridView view) {
        return view.canScrollVertically(-1);
    }

    private boolean canScrollDown( GridView view) {
        return view.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mParentView != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDownY = event.getY();
                // In the middle of the content, the grid claims the gesture from the start. That
                // claim stands through the moves, because the branch below only runs at an end.
                if (canScrollDown(this) && canScrollUp(this)) {
                    mParentView.requestDisallowInterceptTouchEvent(true);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!(canScrollDown(this) && canScrollUp(this))) {
                    // A positive delta means the finger moved down, which scrolls toward the top.
                    // For example, at the top with the finger 30 pixels lower, canScrollUp is
                    // false, so the parent may intercept.
                    if ((event.getY() - mDownY) > 0) {
                        if (canScrollUp(this)) {
                            mParentView.requestDisallowInterceptTouchEvent(true);
                        } else {
                            mParentView.requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        if (canScrollDown(this)) {
                            mParentView.requestDisallowInterceptTouchEvent(true);
                        } else {
                            mParentView.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
