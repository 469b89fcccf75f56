/*
 * HTTP callback for a delete request: success takes no action here and does not refresh the list,
 * while failure shows the error message as a toast.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.model.response.DeleteObjectResponseModel;

class DeleteObjectCallback implements HttpInterface<HttpResponse<DeleteObjectResponseModel>> {
    final CloudDiskListFragment fragment;

    DeleteObjectCallback(CloudDiskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<DeleteObjectResponseModel> response) {
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showToast(errMsg);
    }
}
