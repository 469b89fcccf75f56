/*
 * Button of the attachments-still-downloading prompt; it closes whatever dialog MailSendActivity
 * currently holds in its dialog field.
 */
package com.dalrinor.mail.activity;

class DownloadingDismissListener implements com.flyco.dialog.listener.OnBtnClickL {
    final MailSendActivity activity;

    DownloadingDismissListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
    }
}
