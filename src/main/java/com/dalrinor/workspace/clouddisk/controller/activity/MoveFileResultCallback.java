/*
 * Receives the result of a move request from CloudDiskMoveFileActivity.moveObject2. Both outcomes
 * tell the cloud disk manager that check state changed and hide the loading indicator. Success
 * then finishes the move screens through the activity stack, while failure leaves them open and
 * shows the message as a toast.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.model.response.MoveObjectResponseModel;
import com.dalrinor.workspace.disk.CloudDiskManager;

class MoveFileResultCallback implements HttpInterface<HttpResponse<MoveObjectResponseModel>> {

    final CloudDiskMoveFileActivity activity;

    MoveFileResultCallback(CloudDiskMoveFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<MoveObjectResponseModel> response) {
        CloudDiskManager.getInstance().notifyCheckStateChanged();
        activity.dismissLoading();
        ActivityStack.getInstance().finishActivities(CloudDiskMoveFileActivity.class);
    }

    @Override
    public void onFail(String s) {
        // A failure also sends the notification, so check state is refreshed whatever the outcome.
        CloudDiskManager.getInstance().notifyCheckStateChanged();
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

}
