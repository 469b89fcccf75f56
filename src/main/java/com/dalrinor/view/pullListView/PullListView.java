package com.dalrinor.view.pullListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks its OnGetMoreListener for more rows when scrolled to the end. An owner that
 * sets its own scroll listener passes the events on through doOnScrollStateChanged and doOnScroll.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {

    private OnGetMoreListener onGetMoreListener;
    private TextView footerView;
    private boolean hasMore = true;
    private boolean loading;
    private boolean atEnd;

    public PullListView(Context context) {
        super(context);
        init(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        footerView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("加载更多");
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnGetMoreListener(OnGetMoreListener listener) {
        this.onGetMoreListener = listener;
    }

    /** More rows may follow. */
    public void setHasMore() {
        hasMore = true;
        footerView.setText("加载更多");
    }

    /** Nothing more follows. */
    public void setNoMore() {
        hasMore = false;
        loading = false;
        footerView.setText("没有更多了");
    }

    /** The rows asked for have arrived. */
    public void getMoreComplete() {
        loading = false;
        if (hasMore) footerView.setText("加载更多");
    }

    public void doOnScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && atEnd && hasMore && !loading && onGetMoreListener != null) {
            loading = true;
            footerView.setText("加载中...");
            onGetMoreListener.onGetMore();
        }
    }

    public void doOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        doOnScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        doOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public interface OnGetMoreListener {
        void onGetMore();
    }
}
