/*
 * Click handler that asks its activity's scroll layout to scroll to the open state on every tap of
 * the bound view.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final CloudDiskActivity activity;

    ActionClickListener(CloudDiskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollLayout.scrollToOpen();
    }
}
