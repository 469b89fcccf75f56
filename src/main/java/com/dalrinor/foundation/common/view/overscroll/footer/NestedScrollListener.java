/*
 * Scroll listener for a NestedScrollView target that keeps the footer load view positioned as the
 * content scrolls. It reaches the load view through the installer that registered it.
 */
package com.dalrinor.foundation.common.view.overscroll.footer;

import android.support.v4.widget.NestedScrollView;

/**
 * 滚动监听
 */
class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {

    final ScrollListenerInstaller installer;

    NestedScrollListener(ScrollListenerInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // While a load is in progress, position updates are skipped, so the footer is not moved.
        if (this.installer.loadView.overScrollLayout.isLoading()) return;
        this.installer.loadView.updatePosition();
    }
}
