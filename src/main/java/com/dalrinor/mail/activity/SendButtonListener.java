/*
 * On click it only installs a SendMailListener as the mail fragment's callback, so what follows
 * depends on when the fragment invokes it.
 */
package com.dalrinor.mail.activity;

import android.view.View;

class SendButtonListener implements View.OnClickListener {

    final MailSendActivity activity;

    SendButtonListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mailFragment.setMailCallback(new SendMailListener(this));
    }
}
