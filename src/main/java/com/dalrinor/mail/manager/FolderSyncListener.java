/*
 * Result handler for the folder sync that SyncFoldersTask starts. A failure reports a fixed
 * login-failure message. Success loads the inbox's mail index, and IndexSyncListener handles the
 * next step.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.listener.FlagListenerIdleAdapter;

class FolderSyncListener
        extends FlagListenerIdleAdapter {
    final SyncFoldersTask syncTask;

    FolderSyncListener(final SyncFoldersTask param1) {
        super();
        syncTask = param1;
    }

    @Override
    public void onFail() {
        syncTask.syncManager.notifyLoginFailure("同步文件夹失败");
    }

    @Override
    public void onSuccess() {
        DBMailFolder inbox = MailFolderManager.getInboxFolder();
        syncTask.syncManager.loadMailIndex(inbox, new IndexSyncListener(this));
    }
}
