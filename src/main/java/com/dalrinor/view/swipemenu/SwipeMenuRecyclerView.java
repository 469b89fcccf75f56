/*
 * Closes an open swipe menu when a touch starts elsewhere. On each down event it looks for a child
 * whose nested SwipeItemLayout reports open. If the touch lands on another child or on empty
 * space, that layout is closed and the event goes no further. Second-finger downs are refused
 * outright.
 */
package com.dalrinor.view.swipemenu;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView that closes an open swipe menu when another item is touched
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    private View findSwipedItem() {
        for (int i = 0, c = getChildCount(); i < c; i++) {
            View child = getChildAt(i);
            SwipeItemLayout layout = findSwipeLayout(child);

            if (layout != null && layout.isOpen()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Nullable
    private SwipeItemLayout findSwipeLayout(@Nullable View child) {
        if (child instanceof SwipeItemLayout) return (SwipeItemLayout) child;
        if (child instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) child;
            for (int i = 0, c = vg.getChildCount(); i < c; i++) {
                SwipeItemLayout layout = findSwipeLayout(vg.getChildAt(i));
                if (layout != null) return layout;
            }
        }
        return null;
    }

    @Nullable
    private View findChildAt(int x, int y) {
        Rect frame = new Rect();
        for (int i = 0, c = getChildCount(); i < c; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                // 多点触摸不处理
                return false;
            }
            case MotionEvent.ACTION_DOWN: {
                int x = (int) e.getX();
                int y = (int) e.getY();
                View swiped = findSwipedItem();
                if (swiped != null) {
                    View hit = findChildAt(x, y);
                    // A null hit, from a touch between or below rows, also differs from swiped and
                    // so closes the menu.
                    if (hit != swiped) { // 如果点击了其他Item，那么关闭菜单
                        SwipeItemLayout layout = findSwipeLayout(swiped);
                        if (layout != null) {
                            layout.close();
                            // For a down event, false means the event is unhandled, so under
                            // Android's dispatch rules the rest of this gesture is not sent here
                            // and the tap only closes the menu.
                            return false; // 拦截本次事件
                        }
                    }
                }
                break;
            }
        }

        return super.dispatchTouchEvent(e);
    }
}
