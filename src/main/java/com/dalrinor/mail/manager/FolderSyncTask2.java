/*
 * Background job that syncs one folder. It fetches messages newer than the local index, saves
 * them, and then reports the folder's local list and bodies through the sync callback. When
 * nothing new arrives it skips the save and reports local data at once. With new mail, the report
 * waits for the save's success callback.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;

import java.util.List;

class FolderSyncTask2 implements Runnable {

    final MailSyncManager syncManager;

    final DBMailFolder folder;

    final MailSyncCallback callback;

    FolderSyncTask2(MailSyncManager syncManager, DBMailFolder folder, MailSyncCallback callback) {
        this.syncManager = syncManager;
        this.folder = folder;
        this.callback = callback;

    }

    @Override
    public void run() {
        try {
            List<DBMailInfo> infos = syncManager.fetchNewMessages(folder);
            if (infos.size() > 0) {
                MailFacade.getDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(infos, new SyncSaveCallback(FolderSyncTask2.this));
            } else {
                loadLocalInfos();
            }
        } catch (Exception e) {

            // Anything thrown while fetching or submitting the save ends the sync with onFail,
            // carrying only the exception message.
            callback.onFail(e.getMessage());
        }
    }

    /**
     * Called either directly from run or from SyncSaveCallback after the save, so headers are read
     * from the database only after new mail is stored.
     */
    final void loadLocalInfos() {
        List<DBMailInfo> infos = MailListManager.getInstance().loadMailInfos(folder.getId());
        callback.onHeader(folder.getId(), 1, infos);

        MailContentLoader.getInstance().loadBodies(folder.getId(), 1, infos, 1, callback);
    }

}
