/*
 * Runnable that asks for the mail index of each stored folder, one folder at a time, with a
 * listener that ignores the results. After each request it calls addRelations on the org-info
 * model.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.db.data.model.DBOrgInfoMailModel;
import com.dalrinor.mail.listener.FlagListenerIdleAdapter;

import java.util.List;

class FolderSyncTask implements Runnable {
    final MailLoginManager syncManager;

    FolderSyncTask(final MailLoginManager param1) {
        syncManager = param1;
    }

    public void run() {
        List<DBMailFolder> folders = DBMailFolderModel.getInstance().getAll();

        for (DBMailFolder folder : folders) {
            // The star folder is built locally in syncFolders and is not fetched, and
            // FolderSyncListener already loads the inbox index, so both are skipped here.
            if (MailFolderManager.isStarFolderId(folder.getId()) || folder.getAttr() != null && folder.getAttr().equals("INBOX")) {
                continue;
            }

            syncManager.loadMailIndex(folder, new FlagListenerIdleAdapter());
            DBOrgInfoMailModel.getInstance().addRelations();
        }
    }
}
