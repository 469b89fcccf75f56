/*
 * A dialog button handler that first dismisses the dialog and then reports failure through the
 * given FlagListenerAdapter, so the caller learns the action did not go ahead.
 */
package com.dalrinor.mail.manager;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.mail.listener.FlagListenerAdapter;

class DialogFailListener implements OnBtnClickL {
    final MailActionHandler owner;
    final NormalDialog dialog;
    final FlagListenerAdapter listener;
    DialogFailListener(MailActionHandler owner, NormalDialog dialog, FlagListenerAdapter listener) {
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
