package com.dalrinor.foundation.common.view.overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets its content (the target view) be pulled past its top to refresh and past its bottom to
 * load more. The header and footer follow the pull and are told of it through
 * {@link OnPullListener} when they implement it; the offset (positive when pulled down) goes to
 * the {@link OnScrollerScrollChangeListener}.
 */
public class OverScrollLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final long SCROLL_DURATION = 300;

    private View headerView;
    private View footerView;
    private View targetView;
    private OnRefreshListener refreshListener;
    private OnScrollerScrollChangeListener scrollChangeListener;

    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    private boolean answered; // a refresh or load has ended: until then the first page is on its way
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean resetHeaderEnable = true;
    private boolean resetFooterEnable = true;
    private boolean twinkEnable;
    private boolean dispatchTouchAble = true;
    private boolean headerTriggered;

    private int loadTriggerDistance;
    private float offset;
    private float downY;
    private float startOffset;
    private int dragDirection;
    private final int touchSlop;
    private ValueAnimator scroller;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadTriggerDistance = OverScrollHelper.dp2px(context, 60f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (targetView == null && getChildCount() > 0) {
            targetView = getChildAt(0);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnScrollerScrollChangeListener(OnScrollerScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public void setHeaderView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        if (header != null) {
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            header.setVisibility(INVISIBLE);
        }
    }

    public void setFooterView(View footer) {
        if (footerView != null) removeView(footerView);
        footerView = footer;
        if (footer != null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            footer.setVisibility(INVISIBLE);
        }
    }

    public void setTargetView(View view) {
        this.targetView = view;
    }

    public View getTargetView() {
        if (targetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    targetView = child;
                    break;
                }
            }
        }
        return targetView;
    }

    /** Settles the content view once the header and footer are in place; the setters act at once. */
    public void init() {
        targetView = null;
        getTargetView();
    }

    public void setup() {
        init();
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    /** Whether the header springs back when a pull down is released short of a refresh. */
    public void setResetHeaderEnable(boolean enable) {
        this.resetHeaderEnable = enable;
    }

    /** Whether the footer springs back when a pull up is released short of a load. */
    public void setResetFooterEnable(boolean enable) {
        this.resetFooterEnable = enable;
    }

    /** Lets the content be pulled elastically even where no refresh or load can start. */
    public void setTwinkEnable(boolean enable) {
        this.twinkEnable = enable;
    }

    public void setDispatchTouchAble(boolean able) {
        this.dispatchTouchAble = able;
    }

    public void setLoadTriggerDistance(int distance) {
        this.loadTriggerDistance = distance;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoMore() {
        return noMore;
    }

    /** Whether a page has come (a refresh or a load ended), also the first one a screen asked for itself. */
    public boolean hasAnswered() {
        return answered;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMore = noMoreData;
        if (loading) {
            finishLoading(); // callers end a page's load with it (OverScrollUpdateCallback, DRPCustomerListActivity)
        }
        if (footerView instanceof OnPullListener) {
            ((OnPullListener) footerView).setNoMore(noMoreData);
        }
    }

    public void autoRefresh() {
        post(this::startRefresh);
    }

    public void startRefresh() {
        if (refreshing || loading) return;
        refreshing = true;
        showHeader();
        if (headerView instanceof OnPullListener) {
            ((OnPullListener) headerView).onPullHolding();
        }
        scrollTo(headerHeight(), null);
        post(() -> { if (refreshListener != null) refreshListener.onRefresh(); });
    }

    public void finishRefresh() {
        answered = true;
        if (getTargetView() instanceof RecyclerView && ((RecyclerView) targetView).getAdapter() != null) {
            ((RecyclerView) targetView).getAdapter().notifyDataSetChanged(); // the list the refresh changed is shown
        }
        if (!refreshing) return;
        refreshing = false;
        if (headerView instanceof OnPullListener) {
            ((OnPullListener) headerView).onPullFinish();
        }
        scrollTo(0, new Runnable() {
            @Override
            public void run() {
                if (headerView instanceof OnPullListener) {
                    ((OnPullListener) headerView).onPullReset();
                }
            }
        });
    }

    public void refreshComplete() {
        finishRefresh();
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void startLoad() {
        if (loading || refreshing || noMore || !loadMoreEnable) return;
        loading = true;
        if (footerView instanceof OnPullListener) {
            ((OnPullListener) footerView).onPullHolding();
        }
        if (refreshListener != null) refreshListener.onLoading();
    }

    public void finishLoading() {
        answered = true;
        loading = false;
        if (footerView instanceof OnPullListener) {
            ((OnPullListener) footerView).onPullFinish();
        }
        if (offset < 0) scrollTo(0, null);
    }

    public void finishLoading(boolean noMoreData) {
        setNoMoreData(noMoreData);
        finishLoading();
    }

    public void finishLoadMore() {
        finishLoading();
    }

    public void finishLoadMore(boolean noMoreData) {
        finishLoading(noMoreData);
    }

    public void loadMoreComplete(boolean noMoreData) {
        if (footerView instanceof OnPullListener) {
            ((OnPullListener) footerView).loadMoreComplete(!noMoreData);
        }
        finishLoading(noMoreData);
    }

    public void abortScroll() {
        if (scroller != null) scroller.cancel();
    }

    /** Moves the content (and the header above it) to the given offset. */
    public void setTargetOffset(float targetOffset) {
        offset = targetOffset;
        View target = getTargetView();
        if (target != null) target.setTranslationY(offset);
        if (footerView != null && offset >= 0) footerView.setVisibility(INVISIBLE);
        if (headerView != null) {
            headerView.setTranslationY(offset - headerHeight());
            if (headerView instanceof OnPullListener && offset > 0) {
                ((OnPullListener) headerView).onPullChange(offset / headerHeight());
            }
        }
        if (scrollChangeListener != null) scrollChangeListener.onScrollChange((int) offset);
    }

    private int headerHeight() {
        if (headerView != null && headerView.getHeight() > 0) return headerView.getHeight();
        return OverScrollHelper.dp2px(getContext(), 60f);
    }

    private void showHeader() {
        if (headerView != null) headerView.setVisibility(VISIBLE);
    }

    private void scrollTo(float to, final Runnable end) {
        abortScroll();
        scroller = ValueAnimator.ofFloat(offset, to);
        scroller.setDuration(SCROLL_DURATION);
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTargetOffset((float) animation.getAnimatedValue());
            }
        });
        if (end != null) {
            scroller.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        scroller.start();
    }

    private boolean canPullDown() {
        View target = getTargetView();
        if (target == null || target.canScrollVertically(-1)) return false;
        return twinkEnable || (refreshEnable && headerView != null && !loading);
    }

    private boolean canPullUp() {
        View target = getTargetView();
        if (target == null || target.canScrollVertically(1)) return false;
        return twinkEnable || (loadMoreEnable && footerView != null && !noMore && !refreshing);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!dispatchTouchAble) return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startOffset = offset;
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (refreshing || loading) return false;
                if (dy > touchSlop && canPullDown()) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && canPullUp()) {
                    dragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float pulled = startOffset + (ev.getY() - downY) * DRAG_RATE;
                pulled = dragDirection > 0 ? Math.max(0, pulled) : Math.min(0, pulled);
                if (dragDirection > 0) {
                    showHeader();
                    boolean triggered = pulled >= headerHeight();
                    if (triggered != headerTriggered && headerView instanceof OnPullListener) {
                        if (triggered) {
                            ((OnPullListener) headerView).onPullHoldTrigger();
                        } else {
                            ((OnPullListener) headerView).onPullHoldUnTrigger();
                        }
                    }
                    headerTriggered = triggered;
                } else if (footerView != null) {
                    footerView.setVisibility(VISIBLE);
                }
                setTargetOffset(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                headerTriggered = false;
                if (direction > 0) {
                    if (refreshEnable && headerView != null && offset >= headerHeight()) {
                        startRefresh();
                    } else if (resetHeaderEnable) {
                        scrollTo(0, null);
                    }
                } else {
                    if (loadMoreEnable && footerView != null && -offset >= loadTriggerDistance) {
                        startLoad();
                    } else if (resetFooterEnable) {
                        scrollTo(0, null);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoading();
    }

    /** Told of the pull by the layout; implemented by headers and footers. */
    public interface OnPullListener {
        void onPullChange(float rate);

        void onPullHoldTrigger();

        void onPullHoldUnTrigger();

        void onPullHolding();

        void onPullFinish();

        void onPullReset();

        void setNoMore(boolean noMore);

        void loadMoreComplete(boolean isSuccess);
    }

    public interface OnScrollerScrollChangeListener {
        void onScrollChange(int scrollY);
    }
}
