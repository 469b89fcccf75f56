/*
 * Scroll listener for a RecyclerView target that repositions the footer load view after every
 * scroll. It reaches the load view through the installer that registered it.
 */
package com.dalrinor.foundation.common.view.overscroll.footer;

import android.support.v7.widget.RecyclerView;

/**
 * 滚动监听
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final ScrollListenerInstaller installer;

    RecyclerScrollListener(ScrollListenerInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // During loading, updatePosition is skipped so the footer stays where it is held.
        if (this.installer.loadView.overScrollLayout.isLoading()) return;
        this.installer.loadView.updatePosition();
    }
}
