package com.dalrinor.mail.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

class DialogDismissListener implements OnBtnClickL {

    final e dialog;
    final MailSendActivity activity;

    DialogDismissListener(MailSendActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Dismisses the dialog passed in, not activity.dialog.
        dialog.dismiss();
    }
}
