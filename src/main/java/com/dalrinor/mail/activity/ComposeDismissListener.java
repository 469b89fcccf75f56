package com.dalrinor.mail.activity;

import com.flyco.dialog.b.a_2;

class ComposeDismissListener implements a_2 {

    final MailSendActivity activity;

    ComposeDismissListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        // Only dismisses the dialog; the screen stays open.
        activity.dialog.dismiss();
    }
}
