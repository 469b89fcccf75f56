/*
 * Keeps the main web view placed under the tab grid. onLayout sets its top margin to the height
 * the grid reports, and onLayoutChange shifts it vertically by the given offset without a
 * relayout.
 */
package com.dalrinor.hr.controller.activity;

import android.widget.RelativeLayout;

import com.dalrinor.view.TabGridView;

class HRMainLayoutListener implements TabGridView.LayoutListener {
    final HRMainActivity activity;

    HRMainLayoutListener(HRMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayout(int h) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.webView.getLayoutParams();
        params.topMargin = h;
        activity.webView.setLayoutParams(params);
    }

    @Override
    public void onLayoutChange(int y) {
        activity.webView.setTranslationY(y);
    }
}
