/*
 * Runs when the user confirms a delete in CloudDiskFileInfoActivity's dialog. It collects ids
 * according to the from_type intent extra and sends them in a DeleteObjectRequestModel through the
 * cloud disk data manager, with a DeleteObjectCallback. It then dismisses the dialog and finishes
 * the activity without waiting for the reply.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.content.Intent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.workspace.clouddisk.model.request.DeleteObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;
import com.dalrinor.workspace.disk.CloudDiskManager;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener implements OnBtnClickL {

    final CloudDiskFileInfoActivity activity;
    final com.flyco.dialog.widget.NormalDialog dialog;


    DeleteConfirmListener(CloudDiskFileInfoActivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        List<Long> list = new ArrayList<>();
        Intent intent = activity.getIntent();
        // A missing extra counts as 0. Any value other than 0 or 1 leaves the id list empty.
        int from_type = intent.getIntExtra("from_type", 0);
        if (from_type == 0) {
            list.add(activity.fileMessage.getId());
        } else if (from_type == 1) {
            List<ObjectModel> mHistoryList = CloudDiskManager.getInstance().getDataManager().getHistoryList();
            List<ObjectModel> removeList = new ArrayList<>();
            for (int i = 0; i < mHistoryList.size(); i++) {
                if (activity.fileMessage.getFileId().equals(mHistoryList.get(i).getObject_md5())) {
                    removeList.add(mHistoryList.get(i));
                    list.add(activity.fileMessage.getId());
                }
            }
            CloudDiskManager.getInstance().getDataManager().removeHistoryData(removeList);
        }
        DeleteObjectRequestModel model = new DeleteObjectRequestModel();
        model.setIds(list);
        // The request is sent and the screen is finished right away, so the callback can only
        // report a failure by toast.
        CloudDiskManager.getInstance().getDataManager().deleteObject(model, new DeleteObjectCallback(this));
        dialog.dismiss();
        activity.finish();
    }
}
