package com.dalrinor.mail.activity;

import com.flyco.dialog.b.a_2;

class DiscardDialogListener implements a_2 {

    final MailSendActivity activity;

    DiscardDialogListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        // Dialog is dismissed before the screen closes.
        activity.dialog.dismiss();
        activity.finish();
    }
}
