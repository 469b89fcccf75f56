/*
 * Keeps the main screen's web view placed under the tab menu. A full layout pass sets the web
 * view's top margin to the menu height, and a layout change shifts it by translation only.
 */
package com.dalrinor.drp.controller.ui.activity.drpmain;

import android.widget.RelativeLayout;

import com.dalrinor.view.TabGridView;

class TabMenuLayoutListener implements TabGridView.LayoutListener {

    final DRPMainActivity activity;

    TabMenuLayoutListener(DRPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayout(int height) {
        // The cast assumes the web view sits in a RelativeLayout. Any other parent makes it throw
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) activity.webView.getLayoutParams();
        layoutParams.topMargin = height;
        activity.webView.setLayoutParams(layoutParams);
    }

    @Override
    public void onLayoutChange(int y) {
        // Translation moves the view without a new layout pass, which suits frequent offsets while
        // the menu animates.
        activity.webView.setTranslationY(y);
    }
}
