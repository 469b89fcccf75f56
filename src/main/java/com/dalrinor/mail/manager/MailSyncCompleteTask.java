/*
 * Runs on the UI thread after the confirmed delete succeeds. It ends edit mode, then reports
 * success to the FlagListenerAdapter held by FlagSyncDialogListener. Any exception from either
 * step is caught and not rethrown.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.edit.MailSelectionManager;

class MailSyncCompleteTask implements Runnable {
    final FlagSyncCompleteListener owner;

    MailSyncCompleteTask(FlagSyncCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            MailSelectionManager.getInstance().finishEdit();
            owner.owner.listener.onSuccess();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
