/*
 * Runs one full folder sync (syncFolders with poll false) on sendExecutor, so it waits behind any
 * queue processing there.
 */
package com.dalrinor.mail.manager;

class MailInboxSyncTask implements Runnable {
    final MailSyncManager2 owner;
    MailInboxSyncTask(MailSyncManager2 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.syncFolders(false);
    }
}
