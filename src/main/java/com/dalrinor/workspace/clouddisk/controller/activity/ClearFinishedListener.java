/*
 * Click handler that clears finished transfers from the shared cloud-disk data manager, then has
 * the activity refresh its transfer data and options menu.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.view.View;

import com.dalrinor.workspace.disk.CloudDiskManager;

class ClearFinishedListener implements View.OnClickListener {
    final CloudDiskActivity activity;

    ClearFinishedListener(CloudDiskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CloudDiskManager.getInstance().getDataManager().cleanFinishedTransportList();
        // Runs after the clear so the activity redraws from the shortened list.
        activity.onTransportDataChange(true);
        activity.invalidateOptionsMenu();
    }
}
