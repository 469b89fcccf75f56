/*
 * A Runnable that UiRefreshListener posts after a successful flagging. Running it ends edit mode
 * in MailSelectionManager.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.edit.MailSelectionManager;

class MailRefreshTask implements Runnable {
    final UiRefreshListener owner;
    MailRefreshTask(UiRefreshListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        MailSelectionManager.getInstance().finishEdit();
    }
}
