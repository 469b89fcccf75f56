/*
 * Runs on the main thread after MailContentLoader.deliverBodies posts it, and passes the folder
 * id, flag and mail list unchanged to the callback's onBody.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail2.kernel.callback.MailSyncCallback;

import java.util.List;

class BodyCallbackTask implements Runnable {
    final MailContentLoader owner;
    final MailSyncCallback callback;
    final String folderId;
    final int flag;
    final List mails;

    BodyCallbackTask(MailContentLoader owner, MailSyncCallback callback, String folderId, int flag, List mails) {
        this.owner = owner;
        this.callback = callback;
        this.folderId = folderId;
        this.flag = flag;
        this.mails = mails;
    }

    @Override
    public void run() {
        callback.onBody(folderId, flag, mails);
    }
}
