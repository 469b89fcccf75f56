/*
 * Dialog button handler that only dismisses the send screen's shared dialog field and leaves the
 * screen open.
 */
package com.dalrinor.mail.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class ComposeDismissListener implements OnBtnClickL {

    final MailSendActivity activity;

    ComposeDismissListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
    }
}
