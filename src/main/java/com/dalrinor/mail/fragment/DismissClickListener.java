/*
 * Button callback that closes the MailSendFragment's promptDialog when it is pressed.
 */
package com.dalrinor.mail.fragment;

class DismissClickListener implements com.flyco.dialog.listener.OnBtnClickL {
    final MailSendFragment fragment;

    DismissClickListener(MailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBtnClick() {
        fragment.promptDialog.dismiss();
    }
}
