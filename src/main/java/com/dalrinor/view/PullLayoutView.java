package com.dalrinor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.common.view.overscroll.footer.ClassicHoldLoadView;
import com.dalrinor.foundation.common.view.overscroll.header.ClassicsHeader;

/** An OverScrollLayout with the classic header and footer that reports pulls to a PullListener. */
public class PullLayoutView extends OverScrollLayout {

    PullListener pullListener;
    private ClassicHoldLoadView loadView;
    private boolean autoLoadMore = true;

    public PullLayoutView(Context context) {
        this(context, null);
    }

    public PullLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        post(new PullLayoutUpdateRunnable(this));
    }

    /** Installs the header and footer once the content is in place. */
    void update() {
        if (loadView != null) return;
        setHeaderView(new ClassicsHeader(this));
        loadView = new ClassicHoldLoadView(this);
        loadView.setAutoLoad(autoLoadMore);
        setFooterView(loadView);
    }

    public void setPullListener(PullListener listener) {
        this.pullListener = listener;
        setOnRefreshListener(new PullLayoutRefreshListener(this));
    }

    public void setOnPullListener(PullListener listener) {
        setPullListener(listener);
    }

    public void setPullLayoutRefreshEnable(boolean enable) {
        setRefreshEnable(enable);
    }

    public void setPullLayoutLoadMoreEnable(boolean enable) {
        setLoadMoreEnable(enable);
    }

    /** Whether reaching the end loads more by itself, or only a pull up does. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        if (loadView != null) loadView.setAutoLoad(autoLoadMore);
    }

    public void setRefreshComplete() {
        finishRefresh();
    }

    /** Ends a load; more may follow. */
    public void setLoadMoreComplete() {
        finishLoading(false);
    }

    /** Ends a load; nothing more follows. */
    public void setLoadMoreEnd() {
        finishLoading(true);
    }

    public interface PullListener {
        void onRefresh(PullLayoutView view);

        void onLoadMore(PullLayoutView view);
    }
}
