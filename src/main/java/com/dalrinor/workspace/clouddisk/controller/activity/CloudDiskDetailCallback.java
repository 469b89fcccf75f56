/*
 * Handles the reply to an object detail request made for CloudDiskActivity: on success it sets the
 * activity title to the returned object's name, and on failure it shows the server's message as a
 * toast.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.model.response.ObjectBaseModel;

class CloudDiskDetailCallback implements HttpInterface<HttpResponse<ObjectBaseModel>> {

    final CloudDiskActivity activity;

    CloudDiskDetailCallback(CloudDiskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<ObjectBaseModel> response) {
        activity.setTitle(response.getData().getName());
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }
}
