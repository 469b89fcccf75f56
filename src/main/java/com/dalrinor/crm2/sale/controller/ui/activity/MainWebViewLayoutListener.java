/*
 * Keeps the main web view below the tab grid. The grid's first layout height becomes the web
 * view's top margin. Later height changes move the view by translation instead of laying it out
 * again.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.widget.RelativeLayout;

import com.dalrinor.view.TabGridView;

class MainWebViewLayoutListener implements TabGridView.LayoutListener {

    final CRMMainActivity activity;

    MainWebViewLayoutListener(CRMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayout(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.webView.getLayoutParams();
        layoutParams.topMargin = height;
        activity.webView.setLayoutParams(layoutParams);
    }

    @Override
    public void onLayoutChange(int height) {
        activity. webView.setTranslationY(height);
    }
}
