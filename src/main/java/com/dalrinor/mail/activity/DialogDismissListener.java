/*
 * Dialog button handler that dismisses the NormalDialog passed in at construction rather than the
 * activity's own dialog field, so it can close any dialog instance it is given.
 */
package com.dalrinor.mail.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class DialogDismissListener implements OnBtnClickL {

    final NormalDialog dialog;
    final MailSendActivity activity;

    DialogDismissListener(MailSendActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
