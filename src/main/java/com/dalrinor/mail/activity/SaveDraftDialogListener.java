package com.dalrinor.mail.activity;

import com.flyco.dialog.b.a_2;
import com.dalrinor.mail.db.data.bean.DBMailInfo;

class SaveDraftDialogListener implements a_2 {

    final DBMailInfo info;
    final MailSendActivity activity;

    SaveDraftDialogListener(MailSendActivity activity, DBMailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onBtnClick() {
        // Calls sendMail with the mail given at construction.
        activity.sendMail(info);
    }
}
