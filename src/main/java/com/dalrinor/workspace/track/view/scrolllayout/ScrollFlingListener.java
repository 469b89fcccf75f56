/*
 * Turns a vertical fling into a settled ScrollLayout state. It picks exit, open or close from the
 * fling speed and the layout's current scroll, calls the matching scroll method and records the
 * new status on the layout.
 */
package com.dalrinor.workspace.track.view.scrolllayout;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollFlingListener extends GestureDetector.SimpleOnGestureListener {

    final ScrollLayout scrollLayout;

    ScrollFlingListener(ScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    @Override
    public boolean onFling(MotionEvent event, MotionEvent event2,
                           float velocityX, float velocityY) {
        // A fling faster than 80 opens the layout, or exits it if the layout is already OPENED and
        // scrolled past maxOffset. For example, getScrollY of -500 with maxOffset 400 gives 500 >
        // 400, so the result is EXIT.
        if (velocityY > 80) {
            if ((scrollLayout.currentStatus.equals(ScrollLayout.Status.OPENED)) && (-scrollLayout.getScrollY() > scrollLayout.maxOffset)) {
                scrollLayout.currentStatus = ScrollLayout.Status.EXIT;
                scrollLayout.scrollToExit();
            } else {
                scrollLayout.scrollToOpen();
                scrollLayout.currentStatus = ScrollLayout.Status.OPENED;
            }
            return true;
        }

        // Slower flings settle by position: a scroll at or beyond -maxOffset opens, and anything
        // nearer zero closes. A velocity of exactly 80 matches no branch and returns false.
        if (velocityY < 80 && scrollLayout.getScrollY() <= -scrollLayout.maxOffset) {
            scrollLayout.scrollToOpen();
            scrollLayout.currentStatus = ScrollLayout.Status.OPENED;
            return true;
        }

        if (velocityY < 80 && scrollLayout.getScrollY() > -scrollLayout.maxOffset) {
            scrollLayout.scrollToClose();
            scrollLayout.currentStatus = ScrollLayout.Status.CLOSED;
            return true;
        }

        return false;
    }
}
