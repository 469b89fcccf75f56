/*
 * Receives the fetched share info for a project. On success it opens a user picker and hands the
 * info to ShareMessageSendListener; on failure it shows the server message as a long toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ShareInfo;
import com.dalrinor.im2.utils.MessageRelayHelper;

class ProjectShareListener implements HttpInterface<ShareInfo> {
    final ProjectDetailActivity activity;

    ProjectShareListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareInfo obj) {
        new MessageRelayHelper().checkUsers(activity, "转发到", new ShareMessageSendListener(this, obj));
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showLongToast(message);
    }
}
