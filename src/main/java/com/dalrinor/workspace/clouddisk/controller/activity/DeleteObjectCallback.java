/*
 * Receives the result of the delete request sent by DeleteConfirmListener. Success is ignored
 * because that screen has already finished, and failure shows the message as a toast.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.model.response.DeleteObjectResponseModel;

class DeleteObjectCallback implements HttpInterface<HttpResponse<DeleteObjectResponseModel>> {


    final DeleteConfirmListener confirmListener;

    DeleteObjectCallback(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(HttpResponse<DeleteObjectResponseModel> response) {

    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }
}
