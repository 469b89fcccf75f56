/*
 * Click handler that hands off entirely to the send screen's send() method and passes nothing from
 * the clicked view.
 */
package com.dalrinor.mail.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final MailSendActivity activity;

    SaveClickListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //保存邮件
        activity.send();
    }
}
