/*
 * ScrollView whose scrolling can be switched off with setEnableScrolling, and is on by default.
 * While off, it neither intercepts its children's touches nor handles its own, and returns false
 * so the events go elsewhere.
 */
package com.dalrinor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NoScrollView extends ScrollView {

    // scroll是否可用
    private boolean scrollEnabled = true;


    public NoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScrollEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here while disabled also means the rest of that gesture is not delivered
        // to this view.
        if (isScrollEnabled()) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setEnableScrolling(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public NoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollView(Context context) {
        super(context);
    }


}
