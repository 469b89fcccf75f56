/*
 * Click handler that restarts the transfer of its stored model. It wraps the model in a
 * one-element list and passes it to the data manager's upload method when the model's type is 1,
 * and otherwise to the download method, with true as the second argument in both cases.
 */
package com.dalrinor.workspace.clouddisk.controller.adapter;

import android.view.View;

import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.disk.CloudDiskManager;

import java.util.ArrayList;
import java.util.List;

class RetransmitClickListener implements View.OnClickListener {
    final TransportListAdapter adapter;
    final FileTransportModel model;

    RetransmitClickListener(TransportListAdapter adapter, FileTransportModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The data manager's transfer methods take a list, so the single task is wrapped.
        List<FileTransportModel> fileTransportModelList = new ArrayList<>();
        fileTransportModelList.add(model);
        if (model.getType() == 1) {//上传
            CloudDiskManager.getInstance().getDataManager().uploadFile(fileTransportModelList, true);
        } else {//下载
            CloudDiskManager.getInstance().getDataManager().downLoadFile(fileTransportModelList, true);
        }
    }
}
