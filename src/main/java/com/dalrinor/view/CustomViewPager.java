/*
 * A ViewPager whose swiping can be switched off; while isCanScroll is false it neither intercepts
 * nor consumes touches, so children still receive them and pages change only from code.
 */
package com.dalrinor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            // Returning false leaves the gesture to the children instead of letting the pager
            // claim it.
            return false;
        }

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return super.onTouchEvent(event);
        } else {
            // Not consumed, so the event goes back up to the parent.
            return false;
        }
    }
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

}
