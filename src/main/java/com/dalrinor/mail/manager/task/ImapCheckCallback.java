/*
 * Bridges MCommon.checkIMAP's result back to an ImapCheckTask. On success it marks the task's
 * account as used (1) before passing the result to the task's listener; errors go to the listener
 * unchanged. It reads the task's package-private fields directly.
 */
package com.dalrinor.mail.manager.task;

import com.dalrinor.mail.listener.MailInterface;

class ImapCheckCallback implements MailInterface {

    final ImapCheckTask task;

    ImapCheckCallback(ImapCheckTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object result) {
        // The account is updated before the listener runs, so the listener already sees it marked
        // as used.
        task.account.setIsUsed(1);
        task.listener.onSuccess(result);
    }

    @Override
    public void onError(Object error) {
        task.listener.onError(error);
    }
}
