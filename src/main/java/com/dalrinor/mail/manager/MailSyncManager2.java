/*
 * Keeps the logged-in account in step with the IMAP server, using three single-thread executors
 * and a file-backed queue of pending operations. enqueue and enqueueAll append mails to a
 * per-account queue file, each stamped with a sync key. processQueue replays the head against the
 * server and removes it by that key, stopping at the first failure. syncFolders fetches and stores
 * new messages, and NewMailNotifier then raises notifications. The loop tasks resubmit themselves
 * until resetInstance shuts the executors down.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.SendingListModel;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail2.model.bean.DBAccount;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.mail.Flags;
import javax.mail.search.FlagTerm;

import app.log.AppUtils2;
import app.log.Md5Util;

public class MailSyncManager2 {
    private static MailSyncManager2 instance;

    /**
     * Each executor has one thread, so its tasks run strictly one after another. A loop task
     * sleeping on pollExecutor or syncExecutor holds back whatever is queued behind it.
     */
    private ExecutorService syncExecutor  = Executors.newSingleThreadExecutor();
    private ExecutorService pollExecutor  = Executors.newSingleThreadExecutor();
    private ExecutorService sendExecutor = Executors.newSingleThreadExecutor();

    /**
     * Guards the load-modify-save of the queue file in enqueueAll and removeFromQueue so
     * overlapping writers do not drop entries. It is static, so instances built after
     * resetInstance share it.
     */
    private static final Object QUEUE_FILE_LOCK = new Object();

    /**
     * Sends each mail in the sending list with ignoreSameId true, starting one send task per mail.
     * A null or empty list does nothing.
     */
    final void sendPendingMails() {
        List<DBMailInfo> mailList = SendingListModel.getInstance().getList();
        if ((mailList != null) && (mailList.size() > 0)) {
            for (DBMailInfo info : mailList) {
                MailSendManager.getInstance().sendMailAsync(info, true);
            }
        }
    }

    /**
     * enqueueAll appends at the end, so index 0 is the oldest pending item. It returns null when
     * the queue is empty.
     */
    private DBMailInfo peekQueueHead() {
        List<DBMailInfo> queue = loadQueue();
        if (queue.size() > 0) {
            return queue.get(0);
        }
        return null;
    }

    /**
     * Example: for login user u1 this gives <package dir>/cache/u1/Queue, and with no login
     * account it gives <package dir>/cache/Queue. This keeps each account's queue apart.
     */
    private String getQueueFilePath() {
        String filePath = AppUtils2.getInternalPackageDir(DalrinorApplication.getInstance().getApplicationContext()) + "/cache";
        DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();

        if (account != null) {
            filePath = filePath + "/" + account.getUsername();
        }

        return filePath + "/Queue";
    }

    /**
     * The TypeToken tells Gson the element type of the list. A null from the loader becomes a new
     * empty list, so callers never get null.
     */
    private List<DBMailInfo> loadQueue() {
        Type type = new TypeToken<ArrayList<DBMailInfo>>() {}.getType();
        List<DBMailInfo> list = (List<DBMailInfo>) AppUtils2.loadObjectFromFile(getQueueFilePath(), queueFileName(), type);
        if (list != null) {
            return list;
        }

        return new ArrayList<>();
    }

    /**
     * The key is an MD5 of the current milliseconds joined by "-" to a Random value. It serves
     * only to identify the entry for removeFromQueue.
     */
    private String newSyncKey() {
        String time = System.currentTimeMillis() + "";
        String random = new Random(1000).nextLong() + "";
        return Md5Util.md5(time + "-" + random);
    }

    /**
     * The file name is the MD5 of a fixed string, so it is the same in every account directory.
     */
    private String queueFileName() {
        return Md5Util.md5("MailQueue");
    }

    /**
     * synchronized lets only one drain run at a time on this instance. Each pass opens a server
     * connection for the login account and applies the head item, then removes it.
     */
    final synchronized void processQueue() {
        while (true) {
            try {
                DBMailInfo info = peekQueueHead();
                if (info == null) {
                    return;
                }

                DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
                MReceive receive = new MReceive(account);
                try {
                    // For OPTION_COPY the message is first moved between the folders named by
                    // folderId and tofolder, using their display names.
                    if (info.getOption() == DBMailInfo.OPTION_COPY) {
                        List<Long> uids = new ArrayList<>();
                        uids.add(info.getUid());
                        DBMailFolder dbMailFolder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(info.getFolderId());
                        DBMailFolder dbMailFolderTo = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(info.getTofolder());
                        receive.moveMessages(dbMailFolder.getDisplayName(), uids, dbMailFolderTo.getDisplayName());
                    }

                    // Pushes the record's seen, flagged and deleted values to the server, where 1
                    // sets the flag and anything else clears it. This uses the folder from
                    // folderId and the record's UID.
                    DBMailFolder dbMailFolder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(info.getFolderId());
                    receive.setFlag(dbMailFolder.getDisplayName(), info.getUid(), Flags.Flag.SEEN, info.getIsSeen().equals(1));
                    receive.setFlag(dbMailFolder.getDisplayName(), info.getUid(), Flags.Flag.FLAGGED, info.getIsFlagged().equals(1));
                    receive.setFlag(dbMailFolder.getDisplayName(), info.getUid(), Flags.Flag.DELETED, info.getIsDeleted().equals(1));
                } finally {
                    // The connection is closed even when a server call throws.
                    receive.close();
                }

                // The item is removed only after every server call has succeeded.
                removeFromQueue(info);
            } catch (Exception e) {
                // Any failure ends the drain with the item still at the head, so the next call
                // retries it before anything queued behind it.
                e.getStackTrace();
                return;
            }
        }
    }

    /**
     * Inbox syncs and queue drains share sendExecutor, so they never overlap.
     */
    public void startInboxSync() {
        sendExecutor.submit(new MailInboxSyncTask(this));
    }

    public void startQueueProcess() {
        sendExecutor.submit(new MailOutboxTask(this));
    }

    /**
     * Flag reconciliation runs on the shared cached executor, not on one of this class's own
     * threads.
     */
    public void startFlagSync() {
        MailFacade.getCachedExecutor().submit(new MailFlagSyncTask(this));
    }

    /**
     * MailSyncLoopTask drains the queue, syncs folders and starts a flag sync, then sleeps and
     * resubmits itself here.
     */
    public void startSyncTask() {
        syncExecutor.submit(new MailSyncLoopTask(this));
    }

    /**
     * MailStatusPollTask and MailSyncPollTask both resubmit themselves onto pollExecutor, so their
     * rounds alternate on its single thread.
     */
    public void startPollTask() {
        pollExecutor.submit(new MailStatusPollTask(this));
    }

    public void startPollDelayTask() {
        pollExecutor.submit(new MailSyncPollTask(this));
    }

    /**
     * Built on first call. resetInstance clears it, and the next call creates fresh executors.
     */
    public static MailSyncManager2 getInstance() {
        if (instance == null) {
            instance = new MailSyncManager2();
        }
        return instance;
    }

    /**
     * shutdownNow interrupts running tasks, so the sleeping loop tasks throw, catch the exception
     * and stop resubmitting. Any submit to the old executors after that is rejected.
     */
    public static void resetInstance() {
        if (instance != null) {
            instance.syncExecutor.shutdownNow();
            instance.pollExecutor.shutdownNow();
            instance.sendExecutor.shutdownNow();
        }
        instance = null;
    }

    public void enqueue(DBMailInfo mailInfo) {
        List<DBMailInfo> infoList = new ArrayList<>();
        infoList.add(mailInfo);
        enqueueAll(infoList);
    }

    /**
     * Only the first entry with a matching sync key is removed. The file is rewritten even when
     * nothing matched.
     */
    private void removeFromQueue(DBMailInfo mailInfo) {
        synchronized (QUEUE_FILE_LOCK) {
            List<DBMailInfo> list = loadQueue();

            if (list.size() > 0) {
                for (Iterator<DBMailInfo> it = list.iterator(); it.hasNext();) {
                    DBMailInfo thisMail = it.next();
                    if ((thisMail != null) && (thisMail.getSyncKey().equals(mailInfo.getSyncKey()))) {
                        it.remove();
                        break;
                    }
                }
            }

            AppUtils2.saveObjectToFile(getQueueFilePath(), queueFileName(), list);
        }
    }

    /**
     * Each mail gets a fresh sync key, replacing any key it had, so a mail queued twice makes two
     * entries that are removed separately.
     */
    public void enqueueAll(List<DBMailInfo> mailList) {
        synchronized (QUEUE_FILE_LOCK) {
            List<DBMailInfo> queualMaileList = loadQueue();
            for (DBMailInfo mailInfo : mailList) {
                mailInfo.setSyncKey(newSyncKey());
                queualMaileList.add(mailInfo);
            }
            AppUtils2.saveObjectToFile(getQueueFilePath(), queueFileName(), queualMaileList);
        }
    }

    /**
     * With poll true only the folder named INBOX is fetched, and with poll false every folder
     * except one named STAR is fetched. Example: INBOX brings 2 mails and SENT brings 1, so all 3
     * are stored but the notifier's count is 2.
     */
    void syncFolders(boolean poll) {
        DBAccount dbAccount = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        List<DBMailFolder> folders = MailFacade.getDatabaseManager().getDBMailFolderModel().getAll();

        MReceive receive = new MReceive(dbAccount);
        List<DBMailInfo> mails = new ArrayList<>();
        int newMessageCount = 0;

        for (DBMailFolder folder : folders) {
            if (poll) {
                if (!folder.getDisplayName().equals("INBOX")) {
                    continue;
                }
            } else {
                if (folder.getDisplayName().equals("STAR")) {
                    continue;
                }
            }
            List<DBMailInfo> fetchMailIds = MailSyncManager.getInstance().fetchNewMessages(folder);
            int msCount = fetchMailIds.size();
            if (msCount > 0) {
                String attr = folder.getAttr() == null ? "" : folder.getAttr();

                if ((!attr.equals("TRASH"))
                        && (!attr.equals("Drafts"))
                        && (!attr.equals("SENT"))) {
                    newMessageCount += msCount;
                }

                mails.addAll(fetchMailIds);
            }
        }

        receive.close();
        if (mails.size() > 0) {
            // All fetched mails go in one transaction, and the notifier runs only once they are
            // stored.
            MailFacade.getDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(mails, new NewMailNotifier(this, newMessageCount, mails));
        }
    }

    /**
     * Searches the folder for messages whose SEEN flag is clear over a connection of its own. The
     * list, or null, goes straight back to MailFlagSyncTask.
     */
    List<Long> searchUnreadUids(String folderName) {
        Flags seen = new Flags(Flags.Flag.SEEN);
        FlagTerm unseenFlagTerm = new FlagTerm(seen, false);

        DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        MReceive receive = new MReceive(account);
        List<Long> list = receive.searchFlag(folderName, unseenFlagTerm);
        receive.close();
        return list;
    }

    /**
     * Searches the folder for messages with the FLAGGED flag set over a connection of its own.
     */
    List<Long> searchStarredUids(String folderName) {
        Flags seen = new Flags(Flags.Flag.FLAGGED);
        FlagTerm unseenFlagTerm = new FlagTerm(seen, true);

        DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        MReceive receive = new MReceive(account);
        List<Long> list = receive.searchFlag(folderName, unseenFlagTerm);
        receive.close();
        return list;
    }
}
