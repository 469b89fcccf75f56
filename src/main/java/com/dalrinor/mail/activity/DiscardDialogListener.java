/*
 * Dismisses the send screen's shared dialog first and then finishes the screen, so the dialog is
 * closed before its window goes away.
 */
package com.dalrinor.mail.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class DiscardDialogListener implements OnBtnClickL {

    final MailSendActivity activity;

    DiscardDialogListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
        activity.finish();
    }
}
