/*
 * Second step of forwarding a resume. With the share info loaded, it opens the colleague picker
 * through MessageRelayHelper, and ShareToColleagueListener sends the messages. A failed fetch
 * shows a long toast of the message.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ShareInfo;
import com.dalrinor.im2.utils.MessageRelayHelper;

class ShareInfoCallback implements HttpInterface<ShareInfo> {
    final ResumeDetailOptionListener parent;

    ShareInfoCallback(ResumeDetailOptionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ShareInfo object) {
        MessageRelayHelper helper = new MessageRelayHelper();
        String title = "转发到";
        helper.checkUsers(parent.activity, title, new ShareToColleagueListener(this, object));
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showLongToast(s);
    }
}
