package com.dalrinor.mail.activity;

import com.flyco.dialog.b.a_2;

class ReplyDismissListener implements a_2 {

    final MailSendActivity activity;

    ReplyDismissListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        // Only dismisses the dialog; the screen stays open.
        activity.dialog.dismiss();
    }
}
