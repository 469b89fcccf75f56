/*
 * Click handler that cancels a transfer: on a tap it passes the FileTransportModel it was built
 * with to the cloud disk data manager's cancel method.
 */
package com.dalrinor.workspace.clouddisk.controller.adapter;

import android.view.View;

import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.disk.CloudDiskManager;

class CancelTransportClickListener implements View.OnClickListener {
    final TransportListAdapter adapter;
    final FileTransportModel model;

    CancelTransportClickListener(TransportListAdapter adapter, FileTransportModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        CloudDiskManager.getInstance().getDataManager().cancleTransportTask(model);
    }
}
