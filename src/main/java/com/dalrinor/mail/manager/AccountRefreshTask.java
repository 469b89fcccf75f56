/*
 * A Runnable that FolderUiRefreshListener posts to the UI thread after a successful unflag.
 * Running it ends edit mode in MailSelectionManager.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.edit.MailSelectionManager;

class AccountRefreshTask implements Runnable {
    final FolderUiRefreshListener owner;
    AccountRefreshTask(FolderUiRefreshListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        MailSelectionManager.getInstance().finishEdit();
    }
}
