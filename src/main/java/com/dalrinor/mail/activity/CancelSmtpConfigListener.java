/*
 * Cancel button of MailSendActivity's missing-SMTP prompt; it only dismisses the dialog the
 * activity currently holds in its shared field.
 */
package com.dalrinor.mail.activity;

class CancelSmtpConfigListener implements com.flyco.dialog.listener.OnBtnClickL {

    final MailSendActivity activity;

    CancelSmtpConfigListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
    }
}
