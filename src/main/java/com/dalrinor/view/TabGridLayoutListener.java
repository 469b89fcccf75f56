/*
 * A one-shot layout listener that records the grid's item height as its collapsed height once a
 * first child exists and the height is nonzero, notifies layoutListener, then unregisters itself.
 */
package com.dalrinor.view;

import android.view.ViewTreeObserver;

class TabGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TabGridView gridView;

    TabGridLayoutListener(TabGridView tabGridView) {
        this.gridView = tabGridView;
    }

    @Override
    public void onGlobalLayout() {
        // Until both conditions hold, the listener stays registered and tries again on each layout
        // pass.
        if (gridView.getChildAt(0) != null && gridView.getItemHeight() != 0) {
            gridView.collapseHeight = gridView.getItemHeight();

            if (gridView.layoutListener != null)
                gridView.layoutListener.onLayout(gridView.collapseHeight);
            gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
