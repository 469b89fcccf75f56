/*
 * Callback that MailSendActivity.send registers on the compose fragment to decide how sending
 * continues. On success the mail goes through MailSendManager.checkAuth and the loading view is
 * hidden. A passing result goes on to checkSubjectThenSend, and a failing one opens showAuthDialog
 * with the auth details. On error only the loading view is hidden and a toast is shown.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.bean.MailInfoAuth;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.MailSendManager;

class MailAuthCallback implements MailInterface<DBMailInfo> {
    final MailSendActivity activity;

    MailAuthCallback(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DBMailInfo error) {
        activity.dismissLoading();
        ToastUtils.showToast("获取邮件数据失败");
    }

    @Override
    public void onSuccess(DBMailInfo info) {
        MailInfoAuth auth = MailSendManager.getInstance().checkAuth(info);
        activity.dismissLoading();
        if (auth.isResult()) {
            activity.checkSubjectThenSend(info);
        } else {
            activity.showAuthDialog(info, auth);
        }
    }
}
