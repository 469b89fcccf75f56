/*
 * Receives the import status check run before an upload and picks the next step. It refuses while
 * another import is running, shows a status dialog when remain_number is 0, and otherwise uploads
 * the activity's selected items. The owner and rule ids from construction go unchanged to the
 * upload call; errors only show a toast.
 */
package com.dalrinor.workspace.third.kittys.controller;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.third.kittys.model.KittyDataManager;
import com.dalrinor.workspace.third.kittys.model.bean.KittyDataStatusBean;

import java.util.ArrayList;

class ImportStatusListener implements DMListener<KittyDataStatusBean> {


    final KittySearchListActivity activity;
    final Long ownerId;
    final Long ruleId;

    ImportStatusListener(KittySearchListActivity activity, Long ownerId, Long ruleId) {

        this.activity = activity;
        this.ownerId = ownerId;
        this.ruleId = ruleId;
    }

    @Override
    public void onFinish(KittyDataStatusBean object) {
        // When is_importing is 1, the user is told to try later and no upload starts.
        if (object.getIs_importing() == 1) {
            ToastUtils.showLongToast("已有数据导入中请稍后再试");
        } else {
            if (object.getRemain_number() == 0) {
                activity.showStatusDialog(object);
            } else {

                // Progress starts at 0. The new listener is stored on the activity because
                // UploadProgressListener treats a null activity.uploadListener as cancelled.
                activity.showUploadProgress(null, 0);
                activity.uploadListener = new UploadProgressListener(this);
                // The selected values are copied into a new list before the upload is handed off.
                KittyDataManager.getInstance().asyncUploadDataList(ownerId, ruleId, new ArrayList<>(activity.selectedItems.values()), activity.uploadListener);


            }
        }

    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);


    }
}
