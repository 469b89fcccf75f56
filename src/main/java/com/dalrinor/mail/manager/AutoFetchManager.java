/*
 * Polls the server in the background for mails whose index entries are still unfetched, downloads
 * them by UID folder by folder, and saves them marked as fetched. start hands an AutoFetchRunnable
 * to the shared cached executor. That runnable loops forever, calling fetchUnfetchedMails and
 * waitInterval, and it sets the package-visible running flag that start checks. Each folder is
 * followed by a 2000 ms pause and each cycle by a 5000 ms wait, so with four folders one pass
 * takes at least 8 s, plus 5 s before the next pass begins.
 */
package com.dalrinor.mail.manager;

import android.util.Log;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.listener.DBListenerAdapter;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail.session.MailAccountManager;

import java.util.ArrayList;
import java.util.List;

public class AutoFetchManager {
    private static AutoFetchManager instance;
    /**
     * Wait between polling cycles in milliseconds, read by waitInterval.
     */
    private int intervalMillis = 5000;
    /**
     * Set true by AutoFetchRunnable once its loop begins; start returns early while it is true.
     */
    boolean running = false;

    final void fetchUnfetchedMails() {
        List<DBMailInfo> mails;
        List<Long> uids;

        // Without a logged-in account nothing is fetched in this cycle.
        DBAccount dbAccount = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        if (dbAccount == null) {
            return;
        }
        for (DBMailFolder folder : MailDatabaseManager.getInstance().getDBMailFolderModel().getAll()) {
            // The try sits inside the loop, so an error in one folder is logged and the remaining
            // folders are still processed.
            try {
                // the STAR folder is skipped, but the pause below still applies
                if (!folder.getDisplayName().equals("STAR")) {
                    mails = new ArrayList<>();
                    List<DBMailIndex> list = DBMailIndexModel.getUnfetch(folder.getId());
                    MailFacade.logDebug("folder:" + folder.getDisplayName() + ": unfetch list:" + list.size());
                    uids = new ArrayList<>();
                    for (DBMailIndex index : list) {
                        uids.add(index.getUid());
                    }
                    if (uids.size() > 0) {
                        // A new MReceive is created for each folder, and the finally closes it
                        // even when the UID fetch throws.
                        MReceive mReceive = new MReceive(dbAccount);
                        try {
                            mails = mReceive.getMessagesByUID(folder.getDisplayName(), uids);
                        } finally {
                            mReceive.close();
                        }
                        // Every returned mail is marked fetched and tied to this folder before it
                        // is stored; its id comes from the info model, given the folder id and
                        // UID.
                        for (DBMailInfo info : mails) {
                            info.setIsFetch(1);
                            info.setId(MailFacade.getDatabaseManager().getDBMailInfoModel().setId(folder.getId(), info.getUid()));
                            info.setFolderId(folder.getId());
                        }
                        MailFacade.getDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(mails, new DBListenerAdapter());
                    }
                }
            } catch (Exception ex) {
                Log.e("mail", "auto fetch error:" + ex.getMessage());
            }
            sleepQuietly(2000);
        }
    }

    final void waitInterval() {
        sleepQuietly(intervalMillis);
    }

    public void start() {
        if (running) {
            return;
        }
        MailFacade.getCachedExecutor().submit(new AutoFetchRunnable(this));
    }

    public static AutoFetchManager getInstance() {
        if (null == instance) {
            instance = new AutoFetchManager();
        }
        return instance;
    }

    /**
     * Later getInstance calls build a new manager with running false; a loop already submitted
     * keeps its reference to the old one.
     */
    public static void resetInstance() {
        instance = null;
    }

    private void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
