/*
 * HTTP callback for a rename request: success takes no action here, and failure shows the error
 * message as a toast, so this callback leaves the list as it was.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.model.response.RenameObjectResponseModel;

class RenameObjectCallback implements HttpInterface<HttpResponse<RenameObjectResponseModel>> {
    final CloudDiskListFragment fragment;

    RenameObjectCallback(CloudDiskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<RenameObjectResponseModel> response) {
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showToast(errMsg);
    }
}
