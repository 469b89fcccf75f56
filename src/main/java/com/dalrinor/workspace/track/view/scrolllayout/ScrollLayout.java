package com.dalrinor.workspace.track.view.scrolllayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.dalrinor.workspace.track.view.scrolllayout.content.ContentScrollView;

/**
 * A panel that slides over the screen and rests in one of three positions, measured from the top
 * of the layout: fully raised (CLOSED, at minOffset), half raised (OPENED, at maxOffset) or
 * lowered to the bottom (EXIT, at exitOffset). It can be dragged or flung between them while its
 * content is scrolled to the top.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /**
         * 0 when fully raised, 1 at the half-raised position, above 1 further down.
         */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private static final int SCROLL_DURATION = 300;

    Status currentStatus = Status.OPENED;
    int minOffset = 0;
    int maxOffset = 0;
    int exitOffset = 0;
    ContentScrollView contentScrollView;
    OnScrollChangedListener onScrollChangedListener;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private boolean isDraggable = true;
    private boolean isSupportExit = false;
    private boolean isAllowHorizontalScroll = true;
    private boolean isDragging = false;
    private float lastDownX;
    private float lastDownY;
    private float lastY;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new ScrollFlingListener(this));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentScrollView = findContentScrollView(this);
        if (contentScrollView != null) {
            contentScrollView.setOnScrollChangeListener(new ContentScrollChangedListener(this));
        }
    }

    private static ContentScrollView findContentScrollView(View view) {
        if (view instanceof ContentScrollView) {
            return (ContentScrollView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ContentScrollView found = findContentScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = getHeight() - maxOffset; // the caller gives the height shown at rest
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean isAllowHorizontalScroll) {
        this.isAllowHorizontalScroll = isAllowHorizontalScroll;
    }

    public void setDraggable(boolean draggable) {
        this.isDraggable = draggable;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Drags the panel only while the given list shows its first item at the top.
     */
    public void setAssociatedListView(AbsListView listView) {
        listView.setOnScrollListener(new ListViewScrollListener(this));
        setScrollStatus(listView);
    }

    public void setAssociatedRecycleView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        setScrollStatus(recyclerView);
    }

    void setScrollStatus(View view) {
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            View first = listView.getChildAt(0);
            setDraggable(listView.getChildCount() == 0
                    || (listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() == 0));
        } else if (view instanceof RecyclerView) {
            setDraggable(!view.canScrollVertically(-1));
        }
    }

    public void scrollToOpen() {
        currentStatus = Status.OPENED;
        smoothScrollToOffset(maxOffset);
    }

    public void scrollToClose() {
        currentStatus = Status.CLOSED;
        smoothScrollToOffset(minOffset);
    }

    public void scrollToExit() {
        smoothScrollToOffset(exitOffset);
        currentStatus = Status.EXIT;
    }

    public void setToOpen() {
        scrollTo(0, -maxOffset);
        currentStatus = Status.OPENED;
        notifyFinished();
    }

    public void setToExit() {
        scrollTo(0, -exitOffset);
        currentStatus = Status.EXIT;
        notifyFinished();
    }

    private void smoothScrollToOffset(int offset) {
        int dy = -offset - getScrollY();
        if (dy != 0) {
            scroller.startScroll(0, getScrollY(), 0, dy, SCROLL_DURATION);
            invalidate();
        } else {
            notifyFinished();
        }
    }

    private void notifyFinished() {
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(currentStatus);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                notifyFinished();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null && maxOffset != minOffset) {
            float progress = -(minOffset + t) / (float) (maxOffset - minOffset);
            onScrollChangedListener.onScrollProgressChanged(progress);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isDraggable && currentStatus == Status.CLOSED) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownX = ev.getX();
                lastDownY = ev.getY();
                lastY = lastDownY;
                isDragging = false;
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    isDragging = true;
                }
                gestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - lastDownX);
                float dy = ev.getY() - lastDownY;
                if (!isAllowHorizontalScroll && dx > Math.abs(dy)) {
                    return false;
                }
                if (Math.abs(dy) > touchSlop) {
                    // Content that can still scroll up keeps the gesture while the panel is raised.
                    if (currentStatus == Status.CLOSED && dy > 0 && !isDraggable) {
                        return false;
                    }
                    isDragging = true;
                }
                break;
            default:
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            isDragging = false;
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return lastY >= -getScrollY(); // the map above the panel keeps its touches
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastY - event.getY());
                lastY = event.getY();
                int target = getScrollY() + delta;
                int lowest = -(isSupportExit ? exitOffset : maxOffset);
                if (target < lowest) {
                    target = lowest;
                }
                if (target > -minOffset) {
                    target = -minOffset;
                }
                scrollTo(0, target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * After a drag, moves to the nearest resting position.
     */
    private void settle() {
        int offset = -getScrollY();
        if (offset < (minOffset + maxOffset) / 2) {
            scrollToClose();
        } else if (isSupportExit && offset > (maxOffset + exitOffset) / 2) {
            scrollToExit();
        } else {
            scrollToOpen();
        }
    }
}
