/*
 * Runnable that asks the load view's OverScrollLayout to start loading. It does nothing while the
 * layout is refreshing, already loading, or marked as having no more data.
 */
package com.dalrinor.foundation.common.view.overscroll.footer;

/**
 * 触发 load
 */
class LoadTriggerRunnable implements Runnable {

    final ClassicHoldLoadView loadView;

    LoadTriggerRunnable(ClassicHoldLoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void run() {
        if (this.loadView.overScrollLayout.isRefreshing() || this.loadView.overScrollLayout.isNoMore()
                || this.loadView.overScrollLayout.isLoading()) return;
        this.loadView.overScrollLayout.startLoad();
    }
}
