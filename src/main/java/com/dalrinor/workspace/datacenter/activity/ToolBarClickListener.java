/*
 * Shows the activity's popup menu, anchored on its toolbar view, whenever the toolbar is clicked.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.view.View;

class ToolBarClickListener implements View.OnClickListener {
    final DataCenterWebViewActivity activity;

    ToolBarClickListener(DataCenterWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupMenu(activity.getToolBarView());
    }
}
