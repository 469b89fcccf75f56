/*
 * Starts forwarding a task once its share info has loaded. A new MessageRelayHelper runs
 * checkUsers with a title and a ShareToUsersCallback that carries the share info, which sends it
 * to the chosen users. Load failures show a long toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ShareInfo;
import com.dalrinor.im2.utils.MessageRelayHelper;

class ShareInfoCallback implements HttpInterface<ShareInfo> {
    final TaskDetailActivity activity;

    ShareInfoCallback(TaskDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onSuccess(ShareInfo data) {
        MessageRelayHelper helper = new MessageRelayHelper();
        helper.checkUsers(activity, "转发到", new ShareToUsersCallback(this, data));
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showLongToast(msg);
    }
}
