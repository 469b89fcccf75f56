/*
 * Runnable that calls finishLogin on MailLoginManager, reached through the index and folder sync
 * listeners.
 */
package com.dalrinor.mail.manager;

class ReloadMailTask implements Runnable {
    final IndexSyncListener listener;

    ReloadMailTask(final IndexSyncListener param1) {
        listener = param1;
    }

    public void run() {
        listener.folderSyncListener.syncTask.syncManager.finishLogin();
    }
}
