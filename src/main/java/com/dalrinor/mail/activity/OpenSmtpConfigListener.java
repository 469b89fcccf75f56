/*
 * Confirm button of the missing-SMTP prompt. It opens Mail2ConfigActivity for the current login
 * account, passing "保存" (save) as the third argument, then dismisses MailSendActivity's dialog.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.mail2.activity.Mail2ConfigActivity;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail.session.MailAccountManager;

class OpenSmtpConfigListener implements com.flyco.dialog.listener.OnBtnClickL {
    final MailSendActivity activity;

    OpenSmtpConfigListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        DBAccount loginAccount =
                MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        Mail2ConfigActivity.launch(activity, loginAccount, "保存");
        activity.dialog.dismiss();
    }
}
