/*
 * Receives the share data for a resume in ResumeListActivity. On success it opens the user picker
 * titled "转发到" and passes the picks, with this ShareInfo, to ResumeShareForwardListener. On
 * failure it shows the message as a long toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ShareInfo;
import com.dalrinor.im2.utils.MessageRelayHelper;

class ResumeShareCallback implements HttpInterface<ShareInfo> {
    final ResumeListActivity activity;

    ResumeShareCallback(ResumeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareInfo info) {
        new MessageRelayHelper().checkUsers(activity, "转发到",
                new ResumeShareForwardListener(this, info));
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showLongToast(s);
    }
}
