/*
 * Links a ContentScrollView's scroll changes to its ScrollLayout. It forwards the old vertical
 * offset to the layout's own listener and lets the outer layout be dragged only while the content
 * sits at its very top.
 */
package com.dalrinor.workspace.track.view.scrolllayout;

import com.dalrinor.workspace.track.view.scrolllayout.content.ContentScrollView;

class ContentScrollChangedListener implements ContentScrollView.OnScrollChangedListener {

    final ScrollLayout scrollLayout;

    ContentScrollChangedListener(ScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollLayout.contentScrollView == null) {
            return;
        }

        if (scrollLayout.onScrollChangedListener != null) {
            scrollLayout.onScrollChangedListener.onChildScroll(oldt);
        }

        // The offset comes from the content view's getScrollY rather than from t. At 0 the outer
        // layout takes drags, and any other offset leaves drags to the content.
        if (scrollLayout.contentScrollView.getScrollY() == 0) {
            scrollLayout.setDraggable(true);
        } else {
            scrollLayout.setDraggable(false);
        }
    }

}
