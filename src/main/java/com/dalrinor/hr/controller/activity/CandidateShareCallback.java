/*
 * Receives the share data fetched for a candidate. On success it opens the user picker titled
 * "转发到" and hands the picked users, with the same ShareInfo, to ShareForwardListener. On failure
 * it shows the server message as a long toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ShareInfo;
import com.dalrinor.im2.utils.MessageRelayHelper;

class CandidateShareCallback implements HttpInterface<ShareInfo> {
    final CandidateDetailsActivity activity;

    CandidateShareCallback(CandidateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareInfo info) {
        new MessageRelayHelper().checkUsers(activity, "转发到", new ShareForwardListener(this, info));
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showLongToast(s);
    }
}
