/*
 * Feeds flag changes into MailSyncManager2's queue along two paths. Methods taking a folder and
 * uids load rows with getList and go through setFlag. Methods taking rows go through setFlags,
 * which also marks each row fetched and writes with insertOrReplaceTxWithoutRelation. Deletes run
 * on the message thread and queue trash copies, through copyMessagesToTrash or copyMessageToTrash,
 * before the DELETED flag. The flag paths end by calling startQueueProcess.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailDBListener;
import com.dalrinor.mail.listener.MailDeleteListener;
import com.dalrinor.mail.listener.MailFlagListener;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Flags;

/**
 * Applies read, star and delete changes to local rows, queues them in MailSyncManager2 and asks it
 * to push to the server. Listeners report the local step, not the server result.
 */
public class MailFlagsManager {

    private static MailFlagsManager mailFlagsManager;

    public static MailFlagsManager getInstance() {
        if (mailFlagsManager == null)
            mailFlagsManager = new MailFlagsManager();
        return mailFlagsManager;
    }

    /**
     * Loads the rows for the uids, sets the flag on them, queues them, writes them and triggers a
     * push. The listener is called straight away, without waiting for the database write or the
     * server.
     */
    private void setFlag(final DBMailFolder folder, final List<Long> uids, Flags.Flag flag, final boolean value, final MailFlagListener listener) {
        List<DBMailInfo> list = MailDatabaseManager.getInstance().getDBMailInfoModel().getList(folder.getId(), uids);

        for (DBMailInfo dbMailInfo : list) {
            applyFlag(dbMailInfo, flag, value);
        }

        MailSyncManager2.getInstance().enqueueAll(list);

        MailManager.getMailDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(list, new MailDBListener());

        MailSyncManager2.getInstance().startQueueProcess();

        listener.onSuccess();
    }

    /**
     * Sets the row's field that stands for the flag (SEEN, FLAGGED or DELETED) to the value.
     */
    static void applyFlag(DBMailInfo dbMailInfo, Flags.Flag flag, boolean value) {
        // Any other flag leaves the row as it is. Example: SEEN with false sets isSeen to 0.
        if (flag == Flags.Flag.SEEN) {
            dbMailInfo.setIsSeen(value ? 1 : 0);
        } else if (flag == Flags.Flag.FLAGGED) {
            dbMailInfo.setIsFlagged(value ? 1 : 0);
        } else if (flag == Flags.Flag.DELETED) {
            dbMailInfo.setIsDeleted(value ? 1 : 0);
        }
    }

    /**
     * Row-based counterpart of the uid setFlag. The rows passed in are changed in place, and the
     * listener is called at once, before the write or the push finishes.
     */
    private void setFlags(List<DBMailInfo> list, Flags.Flag flag, final boolean value, final MailFlagListener listener) {

        for (DBMailInfo dbMailInfo : list) {
            // Rows are marked fetched together with the flag change.
            dbMailInfo.setIsFetch(1);
            applyFlag(dbMailInfo, flag, value);
        }

        MailSyncManager2.getInstance().enqueueAll(list);

        MailManager.getMailDatabaseManager().getDBMailInfoModel().insertOrReplaceTxWithoutRelation(list, new MailDBListener());

        MailSyncManager2.getInstance().startQueueProcess();

        listener.onSuccess();
    }

    /**
     * One-row wrapper, so it shares setFlags' fetched marking and immediate listener call.
     */
    private void setFlag(DBMailInfo dbMailInfo, Flags.Flag flag, final boolean value, final MailFlagListener listener) {
        List<DBMailInfo> list = new ArrayList<>();
        list.add(dbMailInfo);
        setFlags(list, flag, value, listener);
    }

    public void setRead(DBMailFolder dbMailFolder, long uid, MailFlagListener listener) {
        List<Long> list = new ArrayList<Long>();
        list.add(uid);
        setReads(dbMailFolder, list, listener);
    }

    /**
     * Sets SEEN to true for the uids of one folder. The overload that takes a list of rows does
     * the same through setFlags.
     */
    public void setReads(DBMailFolder dbMailFolder, List<Long> uids, MailFlagListener listener) {
        setFlag(dbMailFolder, uids, Flags.Flag.SEEN, true, listener);
    }

    public void setReads(List<DBMailInfo> list, MailFlagListener listener) {
        setFlags(list, Flags.Flag.SEEN, true, listener);
    }


    public void setUnRead(DBMailFolder dbMailFolder, long uid, MailFlagListener listener) {
        List<Long> list = new ArrayList<Long>();
        list.add(uid);
        setUnReads(dbMailFolder, list, listener);
    }

    public void setUnReads(DBMailFolder dbMailFolder, List<Long> uids, MailFlagListener listener) {
        setFlag(dbMailFolder, uids, Flags.Flag.SEEN, false, listener);
    }

    public void setUnReads(List<DBMailInfo> list, MailFlagListener listener) {
        setFlags(list, Flags.Flag.SEEN, false, listener);
    }

    /**
     * Returns at once; the work and the listener calls happen later on the message thread.
     */
    public void setDelete(final DBMailFolder dbMailFolder, long uid, final MailDeleteListener listener) {
        List<Long> list = new ArrayList<Long>();
        list.add(uid);
        setDeletes(dbMailFolder, list, listener);
    }


    /**
     * Runs on the message thread. The trash copies for a folder other than the trash are queued
     * first; the rows are marked deleted
     * in the database next, and only after that write succeeds is the DELETED flag queued and the
     * caller told. An exception goes to listener.onFail.
     */
    public void setDeletes(final DBMailFolder folder, final List<Long> uids, final MailDeleteListener listener) {
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    DBMailFolder trash = MailFolderManager.getTrashFolder();
                    // The copy step is skipped only when the folder is the trash itself. With no
                    // trash folder, copyMessagesToTrash calls trash.getId() on null and throws, so
                    // the catch calls listener.onFail before any row is marked deleted.
                    if (trash == null || !trash.getId().equals(folder.getId())) {
                        copyMessagesToTrash(folder.getDisplayName(), uids);
                    }

                    MailManager.getMailDatabaseManager().getDBMailInfoModel().setDeletes(folder.getId(), uids, new MailDBListener() {
                        @Override
                        public void onSuccess(Object result) {

                            MailFolderManager.getTrashFolder();

                            // The rows just written as deleted (getList no longer finds them).
                            setFlags((List<DBMailInfo>) result, Flags.Flag.DELETED, true, new MailFlagListener() {
                                @Override
                                public void onSuccess() {
                                    listener.onSuccess();
                                }

                                @Override
                                public void onFail() {
                                    listener.onFail();
                                }
                            });
                        }

                        @Override
                        public void onFail() {
                            // Runs the base listener's onFail first, then tells the caller.
                            super.onFail();
                            listener.onFail();
                        }
                    });
                } catch (Exception e) {
                    listener.onFail();
                }
            }
        });

    }


    public void setDeletes(final List<DBMailInfo> list, final MailDeleteListener listener) {
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {

                // Here a missing trash folder skips the copy instead of failing, unlike the uid
                // overload.
                DBMailFolder trash = MailFolderManager.getTrashFolder();

                for (DBMailInfo dbMailInfo : list) {
                    if (trash != null && !trash.getId().equals(dbMailInfo.getFolderId())) {
                        copyMessageToTrash(dbMailInfo);
                    }
                    // copyMessageToTrash set the row's option to OPTION_COPY. It is reset to
                    // OPTION_DEFAULT before the row goes to setFlag for the DELETED change.
                    dbMailInfo.setOption(DBMailInfo.OPTION_DEFAULT);
                    // The result for each row is not used; the caller's listener is called once,
                    // after the loop.
                    setFlag(dbMailInfo, Flags.Flag.DELETED, true, new MailFlagListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                }
                MailSyncManager2.getInstance().startQueueProcess();
                // Nothing in this task catches exceptions, so an exception from any row ends the
                // task without a listener call.
                listener.onSuccess();
            }
        });
    }


    /**
     * Marks the row as a copy to the trash folder and queues it, then starts the push in a
     * separate message-thread task. The caller has already checked that trash is not null.
     */
    private void copyMessageToTrash(DBMailInfo dbMailInfo) {

        DBMailFolder trash = MailFolderManager.getTrashFolder();

        dbMailInfo.setOption(DBMailInfo.OPTION_COPY);
        dbMailInfo.setTofolder(trash.getId());

        MailSyncManager2.getInstance().enqueue(dbMailInfo);

        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                MailSyncManager2.getInstance().startQueueProcess();
            }
        });
    }

    /**
     * Looks up the folder by display name and each uid's row, then marks and queues each row as a
     * copy to the trash. One push task follows all the uids. Neither folder, trash nor a row is
     * checked for null, so any null one throws to the caller.
     */
    public void copyMessagesToTrash(final String folderName, final List<Long> uids) {

        DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByName(folderName);


        DBMailFolder trash = MailFolderManager.getTrashFolder();

        for (Long uid : uids) {
            DBMailInfo dbMailInfo = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(folder.getId(), uid);

            dbMailInfo.setOption(DBMailInfo.OPTION_COPY);
            dbMailInfo.setTofolder(trash.getId());

            MailSyncManager2.getInstance().enqueue(dbMailInfo);
        }

        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                MailSyncManager2.getInstance().startQueueProcess();
            }
        });
    }


    public void setStar(DBMailFolder dbMailFolder, long uid, MailFlagListener listener) {
        List<Long> uids = new ArrayList<Long>();
        uids.add(uid);
        setStars(dbMailFolder, uids, listener);
    }


    /**
     * FLAGGED set to true marks a star; removeStars uses the same flag with false.
     */
    public void setStars(DBMailFolder dbMailFolder, List<Long> uids, MailFlagListener listener) {
        setFlag(dbMailFolder, uids, Flags.Flag.FLAGGED, true, listener);
    }

    public void setStars(List<DBMailInfo> list, MailFlagListener listener) {
        setFlags(list, Flags.Flag.FLAGGED, true, listener);
    }


    public void removeStar(DBMailFolder dbMailFolder, long uid, MailFlagListener listener) {
        List<Long> uids = new ArrayList<Long>();
        uids.add(uid);
        removeStars(dbMailFolder, uids, listener);
    }

    public void removeStars(DBMailFolder dbMailFolder, List<Long> uids, MailFlagListener listener) {
        setFlag(dbMailFolder, uids, Flags.Flag.FLAGGED, false, listener);
    }

    public void removeStars(List<DBMailInfo> list, MailFlagListener listener) {
        setFlags(list, Flags.Flag.FLAGGED, false, listener);
    }
}
