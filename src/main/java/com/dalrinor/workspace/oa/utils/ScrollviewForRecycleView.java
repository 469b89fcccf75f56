/*
 * A ScrollView that takes a touch gesture from its children once the finger has moved vertically
 * further than the system touch slop, so vertical drags over nested lists scroll the outer view.
 * The down position is recorded on ACTION_DOWN, and each ACTION_MOVE is measured against it.
 */
package com.dalrinor.workspace.oa.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollviewForRecycleView extends ScrollView {

    private int downX;
    private int downY;
    private int touchSlop;

    public ScrollviewForRecycleView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Raw screen coordinates keep the distance independent of this view's own scroll offset.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int yDistance = Math.abs(y - downY);
                // 如果大于滑动距离
                if (yDistance > touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(event);
    }

    public ScrollviewForRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollviewForRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

}
