/*
 * Fetches new messages for one folder through MailSyncManager and stores them in one transaction;
 * MailSyncService submits it to the shared executor. The stored list is handed to
 * MailFlagCallback2, so the new-mail badge event fires only after a batch is written.
 */
package com.dalrinor.mail2.kernel.service;

import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.MailSyncManager;

import java.util.List;

class MailFolderFetchTask implements Runnable {
     final MailSyncService service;
     final DBMailFolder folder;

     MailFolderFetchTask(MailSyncService service, DBMailFolder folder) {
        this.service = service;
        this.folder = folder;
    }

    @Override
    public void run() {
        //不去处理星标邮件
        if (folder.getDisplayName().equals("STAR")) {
            return;
        }

        List<DBMailInfo> newMailList = MailSyncManager.getInstance().fetchNewMessages(folder);
        System.out.println("MailSyncService newMailList Size is " + (newMailList == null ? 0 : newMailList.size()));

        // A null or empty fetch result writes nothing and posts no badge event.
        if (newMailList != null && newMailList.size() > 0) {
            MailFacade.getDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(newMailList,new MailFlagCallback2(this));
        }
    }
}
