/*
 * Brings local read and star state in line with the server, folder by folder, and is run on the
 * cached executor by startFlagSync. For each folder whose attr is not STAR, it fetches the
 * server's unread and flagged UIDs through the owner, corrects the local rows that disagree,
 * writes each corrected batch and notifies message listeners. A null search result skips that half
 * of the work for that folder.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.DBListenerAdapter;

import java.util.ArrayList;
import java.util.List;

class MailFlagSyncTask implements Runnable {
    final MailSyncManager2 owner;
    MailFlagSyncTask(MailSyncManager2 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        List<DBMailFolder> folderList = MailDatabaseManager.getInstance().getDBMailFolderModel().getAll();
        // With no folder list there is nothing to reconcile, so the whole run ends here.
        if (folderList == null) {
            return;
        }

        for (DBMailFolder folder : folderList) {
            // The folder whose attr is STAR is skipped. The per-folder searches below go by
            // display name, and the star state is handled for each real folder instead.
            if ((folder.getAttr() != null) && (folder.getAttr().equals("STAR"))) {
                continue;
            }

            // Opens its own server connection for each folder. A null result means the search did
            // not produce a list, and the unread pass is skipped.
            List<Long> uidList = owner.searchUnreadUids(folder.getDisplayName());
            List<DBMailInfo> mailList = new ArrayList<>();
            // Runs whenever the search succeeded; a folder with none unread on the server has all
            // its local mails marked seen.
            if (uidList != null) {
                List<DBMailInfo> mailInfoList = MailDatabaseManager.getInstance().getDBMailInfoModel().getUnRead(folder.getId());

                // Example: server unread {5,7} and local unread rows {5,9}. Row 9 is marked seen,
                // 5 is dropped from the UID list, and the UID 7 that is left is loaded below and
                // marked unread.
                for (DBMailInfo mailInfo : mailInfoList) {
                    if (!uidList.contains(mailInfo.getUid())) {
                        mailInfo.setIsSeen(1);
                        mailList.add(mailInfo);
                    } else {
                        uidList.remove(mailInfo.getUid());
                    }
                }

                for (Long id : uidList) {
                    // A UID left over without a local row is skipped.
                    DBMailInfo mailInfo = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(folder.getId(), id);
                    if (mailInfo == null) {
                        continue;
                    }
                    mailInfo.setIsSeen(0);
                    mailList.add(mailInfo);
                }

                // The batch is written without relations, and listeners are told even when
                // mailList is empty.
                MailDatabaseManager.getInstance().getDBMailInfoModel().insertOrReplaceTxWithoutRelation(mailList, new DBListenerAdapter());
                MailListManager.getInstance().notifyMessageListener();
            }

            List<Long> starList = owner.searchStarredUids(folder.getDisplayName());
            if (starList != null) {
                List<DBMailInfo> mailInfoList = MailDatabaseManager.getInstance().getDBMailInfoModel().getStar(folder.getId());
                // Clearing reuses the list so the unread batch is not written a second time with
                // the star changes.
                mailList.clear();
                // Every local starred row is written back: it is set to 1 when the server still
                // flags it and to 0 otherwise. Each match is taken off starList so only
                // server-only UIDs are left.
                for (DBMailInfo mailInfo : mailInfoList) {
                    if (!starList.contains(mailInfo.getUid())) {
                        mailInfo.setIsFlagged(0);
                        mailList.add(mailInfo);
                    } else {
                        mailInfo.setIsFlagged(1);
                        mailList.add(mailInfo);
                        starList.remove(mailInfo.getUid());
                    }
                }

                // UIDs flagged on the server but not locally are loaded and marked flagged; any
                // without a local row is skipped.
                for (Long id : starList) {
                    DBMailInfo mailInfo = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(folder.getId(), id);
                    if (mailInfo == null) {
                        continue;
                    }
                    mailInfo.setIsFlagged(1);
                    mailList.add(mailInfo);
                }

                MailDatabaseManager.getInstance().getDBMailInfoModel().insertOrReplaceTxWithoutRelation(mailList, new DBListenerAdapter());
                MailListManager.getInstance().notifyMessageListener();
            }
        }
    }
}
