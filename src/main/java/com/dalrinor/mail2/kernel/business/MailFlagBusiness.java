/*
 * Changes the deleted, read and starred state of stored mails and queues those changes for the
 * server. Each public pair accepts either one mail, wrapped into a one-item list, or a list. It
 * forwards to updateFlags, which edits the beans, saves them in one transaction, reports success
 * and enqueues them with MailSyncManager2. Exceptions are turned into a callback failure. Deleting
 * also starts an inbox sync afterwards.
 */
package com.dalrinor.mail2.kernel.business;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailSyncManager2;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Flags;

public class MailFlagBusiness {

    private static MailFlagBusiness mailFlagBusiness = null;

    private MailFlagBusiness() {}

    public static MailFlagBusiness getInstance() {
        if (mailFlagBusiness == null) {
            mailFlagBusiness = new MailFlagBusiness();
        }
        return mailFlagBusiness;
    }

    /**
     * A null mail does nothing, and the callback is never called.
     */
    public void doSetDeleteFlag(DBMailInfo mailInfoData,   MailFlagCallback callback) {
        if (mailInfoData != null) {
            List<DBMailInfo> mailList = new ArrayList<>();
            mailList.add(mailInfoData);
            doSetDeleteFlag(mailList, callback);
        }
    }

    /**
     * An empty or null list skips the update and calls no callback, but the inbox sync still
     * starts. An exception from updateFlags skips the sync and reports onFail instead.
     */
    public void doSetDeleteFlag(List<DBMailInfo> mailList,   MailFlagCallback callback) {
        try {
            updateFlags(mailList, Flags.Flag.DELETED, true, callback);
            MailSyncManager2.getInstance().startInboxSync();
        } catch (Exception mex) {
            if (callback != null) {
                callback.onFail("error msg : " + mex.getMessage());
            }
        }
    }

    public void doSetReadFlag(DBMailInfo mailInfoData, boolean isSeen,   MailFlagCallback callback) {
        if (mailInfoData != null) {
            List<DBMailInfo> mailList = new ArrayList<>();
            mailList.add(mailInfoData);
            doSetReadFlag(mailList, isSeen, callback);
        }
    }

    /**
     * Unlike deletion, marking read does not start an inbox sync.
     */
    public void doSetReadFlag(List<DBMailInfo> mailList, boolean isSeen,   MailFlagCallback callback) {
        try {
            updateFlags(mailList, Flags.Flag.SEEN, isSeen, callback);
        } catch (Exception mex) {
            if (callback != null) {
                callback.onFail("error msg : " + mex.getMessage());
            }
        }
    }

    public void doSetStarFlag(DBMailInfo mailInfoData, boolean isStar,   MailFlagCallback callback) {
        if (mailInfoData != null) {
            List<DBMailInfo> mailList = new ArrayList<>();
            mailList.add(mailInfoData);
            doSetStarFlag(mailList, isStar, callback);
        }
    }

    public void doSetStarFlag(List<DBMailInfo> mailList, boolean isFlagged,   MailFlagCallback callback) {
        try {
            updateFlags(mailList, Flags.Flag.FLAGGED, isFlagged, callback);
        } catch (Exception mex) {
            if (callback != null) {
                callback.onFail("error msg : " + mex.getMessage());
            }
        }
    }

    /**
     * Does nothing for a null or empty list. The beans passed in are changed in place, so the
     * caller's objects reflect the new state. If the push after the save throws, onFail can follow
     * an onSuccess that was already sent.
     */
    private void updateFlags(List<DBMailInfo> mailList, Flags.Flag flag, boolean val,   MailFlagCallback callback) {
        if (mailList != null && mailList.size() > 0) {
            List<DBMailInfo> updateList = new ArrayList<>();

            String trashFolderId = "";
            // The trash folder is looked up only for deletion; if that lookup throws, no mail has
            // been changed yet and the caller reports onFail.
            if (flag == Flags.Flag.DELETED) {
                DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
                trashFolderId = trashFolder.getId();
            }
            for (DBMailInfo mailInfoData : mailList) {
                // Set on every mail, whichever flag is changed.
                mailInfoData.setIsFetch(1);
                if (flag == Flags.Flag.DELETED) {
                    // Deletion is recorded as a copy to the trash folder; these option and target
                    // fields are set even when val is false.
                    mailInfoData.setIsDeleted((val ? 1 : 0));
                    mailInfoData.setOption(DBMailInfo.OPTION_COPY);
                    mailInfoData.setTofolder(trashFolderId);
                } else if (flag == Flags.Flag.SEEN) {
                    mailInfoData.setIsSeen((val ? 1 : 0));
                } else if (flag == Flags.Flag.FLAGGED) {
                    mailInfoData.setIsFlagged((val ? 1 : 0));
                }
                updateList.add(mailInfoData);
            }
            // All edited mails are written in one transaction, replacing the existing rows.
            MailDatabaseManager.getInstance().getWritableDatabase().getDBMailInfoDao().insertOrReplaceInTx(updateList);

            // Success is reported after the local save but before the server queue runs, so it
            // means saved locally rather than confirmed by the server.
            if (callback != null) {
                callback.onSuccess();
            }

            //向服务器推送邮件列表
            MailSyncManager2.getInstance().enqueueAll(updateList);
            // Queued items are only processed once startQueueProcess is called after enqueueAll.
            MailSyncManager2.getInstance().startQueueProcess();
        }

    }

}
