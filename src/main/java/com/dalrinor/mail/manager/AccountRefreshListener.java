/*
 * Ends edit mode in MailSelectionManager when a flag action succeeds, on whichever thread calls
 * onSuccess, with no switch to the UI thread.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.edit.MailSelectionManager;
import com.dalrinor.mail.listener.FlagListenerStub;

class AccountRefreshListener extends FlagListenerStub {

    final MailActionHandler owner;
    AccountRefreshListener(MailActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        MailSelectionManager.getInstance().finishEdit();
    }
}
