/*
 * Loads one message by folder id and uid. It reads the database first and fetches content from the
 * server only when the row or its content is missing. It runs on the sync manager's cached pool
 * and answers through a MailInterface, either directly or through MailInfoLoadCallback.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailInterface;

import java.util.ArrayList;
import java.util.List;

class MailInfoLoadTask implements Runnable {

    final MailSyncManager syncManager;

    final String folderId;

    final long uid;

    final MailInterface callback;

    MailInfoLoadTask(MailSyncManager syncManager, String folderId, long uid, MailInterface callback) {
        this.syncManager = syncManager;
        this.folderId = folderId;
        this.uid = uid;
        this.callback = callback;
    }

    @Override
    public void run() {
        DBMailInfo info = MailFacade.getDatabaseManager().getDBMailInfoModel().getInfo(folderId, uid);
        if (info == null || info.getContent() == null) {
            DBMailFolder dataFolder = MailFacade.getDatabaseManager().getDBMailFolderModel().getInfo(folderId);


            List<Long> uids = new ArrayList<>();
            // A one-element uid list lets the batch content fetch serve a single message.
            uids.add(uid);

            syncManager.fetchMessageContent(dataFolder, uids, new MailInfoLoadCallback(this, info));
        } else {
            callback.onSuccess(info);
        }
    }

}
