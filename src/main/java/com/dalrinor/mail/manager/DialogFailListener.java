package com.dalrinor.mail.manager;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;
import com.dalrinor.mail.listener.FlagListenerAdapter;

class DialogFailListener implements OnBtnClickL {
    final MailActionHandler owner;
    final e dialog;
    final FlagListenerAdapter listener;
    DialogFailListener(MailActionHandler owner, e dialog, FlagListenerAdapter listener) {
        this.owner = owner;
        this.dialog = dialog;
        this.listener = listener;
    }
    @Override
    public void onBtnClick() {
        dialog.dismiss();
        listener.onFail();
    }
}
