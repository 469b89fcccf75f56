package com.dalrinor.mail.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.mail.db.data.bean.DBMailInfo;

class DeleteMailDialogListener implements OnBtnClickL {

    final MailSendActivity activity;
    final DBMailInfo info;

    DeleteMailDialogListener(MailSendActivity activity, DBMailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onBtnClick() {
        // Confirms sending despite the auth prompt: goes on to the subject check. The dialog is
        // not dismissed here.
        activity.checkSubjectThenSend(info);
    }
}
