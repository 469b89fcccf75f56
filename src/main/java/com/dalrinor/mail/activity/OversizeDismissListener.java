/*
 * Button of the attachments-over-25M prompt; it only dismisses the dialog held by
 * MailSendActivity.
 */
package com.dalrinor.mail.activity;

class OversizeDismissListener implements com.flyco.dialog.listener.OnBtnClickL {
    final MailSendActivity activity;

    OversizeDismissListener(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
    }
}
