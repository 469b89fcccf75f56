package com.dalrinor.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.dalrinor.view.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's item views; dragging or flinging turns it, and it settles on
 * the item nearest the middle, which is the current item. Changing listeners hear every change of
 * the current item, scrolling listeners the start and end of a drag.
 */
public class WheelView extends FrameLayout {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private float offset;
    private int itemHeight;
    private final int defaultItemHeight;
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private int lastScrollY;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(density);
        defaultItemHeight = (int) (40 * density);
        itemHeight = defaultItemHeight;
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                scrollBy(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -100000, 100000);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        offset = 0;
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * How many items a wheel without a fixed height shows; a count below 1 keeps the previous one.
     */
    public void setVisibleItems(int count) {
        if (count >= 1) {
            visibleItems = count;
            requestLayout();
        }
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        int count = viewAdapter.getItemsCount();
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        offset = 0;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /** Moves the wheel; every whole item height passed changes the current item. */
    private void scrollBy(float dy) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        offset += dy;
        int steps = (int) (offset / itemHeight);
        if (steps != 0) {
            int target = currentItem - steps;
            int count = viewAdapter.getItemsCount();
            if (target < 0 || target >= count) {
                target = Math.max(0, Math.min(count - 1, target));
                offset = 0;
            } else {
                offset -= steps * itemHeight;
            }
            float keep = offset;
            setCurrentItem(target);
            offset = keep;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                settle();
            } else {
                invalidate();
            }
        }
    }

    private void settle() {
        if (Math.abs(offset) > itemHeight / 2f) {
            scrollBy(offset > 0 ? itemHeight - offset : -itemHeight - offset);
        }
        offset = 0;
        invalidate();
        finishScrolling();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    /** The view of the item at index, made once and then reused, measured to the wheel's width. */
    private View getItemView(int index, int width) {
        View view = itemViews.get(index);
        view = viewAdapter.getItem(index, view, this);
        if (view == null) {
            return null;
        }
        itemViews.put(index, view);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        itemHeight = defaultItemHeight;
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0 && width > 0) {
            View first = getItemView(currentItem, width);
            if (first != null && first.getMeasuredHeight() > 0) {
                itemHeight = Math.max(first.getMeasuredHeight(), defaultItemHeight);
            }
        }
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            int count = viewAdapter.getItemsCount();
            int half = (int) Math.ceil(getHeight() / (2f * itemHeight)) + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (index < 0 || index >= count) {
                    continue;
                }
                View view = getItemView(index, getWidth());
                if (view == null) {
                    continue;
                }
                float top = centerY + i * itemHeight + offset - view.getMeasuredHeight() / 2f;
                float distance = Math.abs(i * itemHeight + offset) / (itemHeight * half);
                canvas.save();
                canvas.translate(0, top);
                view.setAlpha(Math.max(0.2f, 1 - distance));
                view.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }
}
