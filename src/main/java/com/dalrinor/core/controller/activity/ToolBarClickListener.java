/*
 * Opens the activity's tab menu on any tap, passing it the view returned by toolBarBackgroundView.
 */
package com.dalrinor.core.controller.activity;

import android.view.View;

class ToolBarClickListener implements View.OnClickListener {

    final WebViewWithTabBaseActivity activity;

    ToolBarClickListener(WebViewWithTabBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTabMenu(activity.toolBarBackgroundView());
    }
}
