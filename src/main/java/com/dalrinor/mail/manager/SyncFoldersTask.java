/*
 * Runnable that starts folder sync; FolderSyncListener then chains the index load and login
 * completion.
 */
package com.dalrinor.mail.manager;

class SyncFoldersTask implements Runnable {
    final MailLoginManager syncManager;

    SyncFoldersTask(final MailLoginManager param1) {
        syncManager = param1;
    }

    public void run() {
        MailFolderManager.getInstance().syncFolders(new FolderSyncListener(this));
    }
}
