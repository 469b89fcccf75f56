// Stands in for the Cube pull-to-refresh library's PtrFrameLayout (com.chanven.lib:cptr, not served).
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Wraps one content view. Pulling the content down past the header's height (when the handler
 * allows it) starts a refresh through the handler until refreshComplete; reaching the content's
 * bottom with load-more enabled asks the load-more listener for the next page.
 */
public class PtrFrameLayout extends FrameLayout {
    protected View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mPullToRefresh;
    private boolean mRefreshing;
    private boolean mLoadMoreEnable;
    private boolean mLoadingMore;
    private boolean mHasMore = true;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private int mOffset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        getViewTreeObserver().addOnScrollChangedListener(this::checkLoadMore);
    }

    protected void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private View getContent() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mContent = getChildAt(i);
                    break;
                }
            }
        }
        return mContent;
    }

    private int headerHeight() {
        int h = mHeaderView == null ? 0 : mHeaderView.getHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (getContent() != null) {
            getContent().setTranslationY(offset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(offset - mHeaderView.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOffset(mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && ev.getY() - mDownY > mTouchSlop && mPtrHandler != null
                        && mPtrHandler.checkCanDoRefresh(this, getContent(), mHeaderView)) {
                    mDragging = true;
                }
                break;
        }
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset((int) Math.max(0, (ev.getY() - mDownY) / 2));
                onPositionChange(mOffset >= headerHeight());
                if (mPullToRefresh && mOffset >= headerHeight()) {
                    mDragging = false;
                    startRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mOffset >= headerHeight()) {
                    startRefresh();
                } else {
                    setOffset(0);
                }
                return true;
        }
        return true;
    }

    /** Called while pulling; overOffset tells whether a release now would refresh. */
    protected void onPositionChange(boolean overOffset) {
    }

    /** Called when a refresh starts (true) and when it completes (false). */
    protected void onRefreshStateChange(boolean refreshing) {
    }

    private void startRefresh() {
        mRefreshing = true;
        setOffset(headerHeight());
        onRefreshStateChange(true);
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void checkLoadMore() {
        View content = getContent();
        if (mLoadMoreEnable && mHasMore && !mLoadingMore && !mRefreshing && mOnLoadMoreListener != null
                && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            mLoadingMore = true;
            mOnLoadMoreListener.loadMore();
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void autoRefresh(boolean atOnce) {
        post(() -> {
            if (!mRefreshing) {
                startRefresh();
            }
        });
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    public void refreshComplete() {
        mRefreshing = false;
        setOffset(0);
        onRefreshStateChange(false);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
        if (loadMoreEnable) {
            mHasMore = true;
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
    }

    public void setNoMoreData() {
        mLoadingMore = false;
        mHasMore = false;
    }
}
