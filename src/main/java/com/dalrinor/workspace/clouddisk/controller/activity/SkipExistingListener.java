/*
 * 跳过 button handler for the name-conflict dialog: it drops every file whose name the server
 * reported as existing and hands the rest to the activity.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.workspace.clouddisk.model.response.CheckObjectExitstResponseModel;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SkipExistingListener implements OnBtnClickL {
    final UploadCheckCallback owner;
    final HttpResponse response;
    final NormalDialog dialog;

    SkipExistingListener(UploadCheckCallback owner, HttpResponse httpResponse, NormalDialog dialog) {
        this.owner = owner;
        this.response = httpResponse;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        List<CheckObjectExitstResponseModel.ExistBean> existBeans = ((CheckObjectExitstResponseModel) response.getData()).getExistFile();
        Map<String, Object> existMap = new HashMap<>();
        List<FileTransportModel> uploadList = new ArrayList<>();
        for (CheckObjectExitstResponseModel.ExistBean existBean : existBeans) {
            // Keyed by name only; a repeated name just overwrites its earlier id.
            existMap.put(existBean.getName(), existBean.getId());
        }
        for (int i = 0; i < owner.list.size(); i++) {
            // Matching is by exact file name; for example, with a.txt and b.txt selected and a.txt
            // reported, only b.txt is kept.
            if (!existMap.containsKey(((FileTransportModel) owner.list.get(i)).getFileName())) {
                uploadList.add((FileTransportModel) owner.list.get(i));
            }
        }
        // The filtered list is passed even when empty, with the owner's overwrite flag unchanged.
        owner.activity.downloadFiles(uploadList, owner.overwrite);
        dialog.dismiss();
    }
}
