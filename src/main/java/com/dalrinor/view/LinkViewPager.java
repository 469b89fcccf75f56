/*
 * ViewPager whose paging can be switched off. While scrollable is false it neither intercepts its
 * children's touches nor consumes its own, so swipes do nothing.
 */
package com.dalrinor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LinkViewPager extends ViewPager {
    /**
     * Starts false, so paging stays off until setScrollable(true) is called.
     */
    private boolean scrollable;

    public LinkViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (!scrollable) {
            return false;// 这里return false表示不需要拦截子控件的事件
        }
        return super.onInterceptTouchEvent(arg0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;// 这个是ViewPager自身的onTouch方法，这里return
            // false表示不消耗事件
        }
        return super.onTouchEvent(ev);
    }

    // 设置是否可滚动
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public LinkViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
