/*
 * WebView that takes part in nested scrolling as a child, so an enclosing nested-scrolling parent
 * can react to vertical drags. Each overridden NestedScrollingChild method forwards to one
 * NestedScrollingChildHelper, created by every constructor. onTouchEvent starts a vertical nested
 * scroll on press and offers each move to the parent before and after the page's own scrolling. It
 * stops the nested scroll on release, cancel or a second pointer. nestedYOffset accumulates how
 * far the parent has moved this view in the window during a gesture, so the events handed to
 * WebView stay in steady coordinates.
 */
package com.dalrinor.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    private int nestedYOffset;
    private int lastY;

    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];

    private NestedScrollingChildHelper nestedHelper;

    public NestedScrollWebView(Context context) {
        super(context);
        initNestedHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNestedHelper();
    }

    private void initNestedHelper() {
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        // Also turns off the overscroll effect at the content edges.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Copy that carries the parent offsets for MOVE and the gesture's end. It is recycled after the switch.
        MotionEvent trackedEvent = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            // Reset for each gesture, so offsets from an earlier drag do not shift this one.
            nestedYOffset = 0;
        }
        int y = (int) ev.getY();
        trackedEvent.offsetLocation(0, nestedYOffset);

        boolean eventHandled = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                eventHandled = super.onTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved up. The parent may consume part of it
                // first. scrollOffset[1] is how far that moved this view in the window, and it is
                // applied to the copy so WebView sees a steady finger.
                int deltaY = lastY - y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                int oldY = getScrollY();
                // Stores lastY in window-steady terms by subtracting the parent's movement.
                lastY = y - scrollOffset[1];
                // Only downward finger moves are offered after scrolling: the part the page cannot
                // absorb before reaching scrollY 0 goes to the parent. Example: scrollY 10 and
                // deltaY -30 give newScrollY 0, consumed -10 and unconsumed -20.
                if (deltaY < 0) {
                    int newScrollY = Math.max(0, oldY + deltaY);
                    int dyUnconsumed = deltaY - (newScrollY - oldY);
                    if (dispatchNestedScroll(0, newScrollY - oldY, 0, dyUnconsumed, scrollOffset)) {
                        lastY -= scrollOffset[1];
                        trackedEvent.offsetLocation(0, scrollOffset[1]);
                        nestedYOffset += scrollOffset[1];
                    }
                }
                // WebView performs its own scroll from the adjusted copy; the consumed amount
                // above is computed here but not applied.
                eventHandled = super.onTouchEvent(trackedEvent);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Actions not listed, such as a non-primary pointer lifting, are not passed to WebView
            // and return false.
            case MotionEvent.ACTION_POINTER_DOWN:
                stopNestedScroll();
                eventHandled = super.onTouchEvent(trackedEvent);
                break;
        }
        trackedEvent.recycle();
        return eventHandled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

}
