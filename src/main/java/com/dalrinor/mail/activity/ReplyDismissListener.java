/*
 * Dialog button handler that dismisses the send screen's shared dialog field and keeps the screen
 * open.
 */
package com.dalrinor.mail.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class ReplyDismissListener implements OnBtnClickL {

    final MailSendActivity activity;

    ReplyDismissListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
    }
}
