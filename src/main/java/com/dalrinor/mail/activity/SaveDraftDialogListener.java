/*
 * Dialog button handler that sends the mail captured at construction through the send screen's
 * sendMail; it does not dismiss the dialog itself.
 */
package com.dalrinor.mail.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.mail.db.data.bean.DBMailInfo;

class SaveDraftDialogListener implements OnBtnClickL {

    final DBMailInfo info;
    final MailSendActivity activity;

    SaveDraftDialogListener(MailSendActivity activity, DBMailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onBtnClick() {
        activity.sendMail(info);
    }
}
