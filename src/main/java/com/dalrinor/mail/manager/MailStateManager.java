/*
 * Changes the IMAP flags and deletion state of stored mails as a lazily created singleton. Every
 * public flag method goes through applyFlags, which updates each mail locally, queues it with
 * MailSyncManager2, saves it, starts queue processing and reports success. deleteMails runs a
 * DeleteMailTask on the cached executor, and that task uses copyToFolder and applyFlagToInfo for
 * each mail.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.DBListenerAdapter;
import com.dalrinor.mail.listener.FlagListenerAdapter;
import com.dalrinor.mail.listener.FlagListenerStub;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Flags;

public class MailStateManager {
    private static MailStateManager instance;

    public static MailStateManager getInstance() {
        if (null == instance) {
            instance = new MailStateManager();
        }
        return instance;
    }

    public void markFlagged(List<DBMailInfo> list, FlagListenerStub $callback) {
        applyFlags(list, Flags.Flag.FLAGGED, true, $callback);
    }

    public void markUnread(List<DBMailInfo> list, FlagListenerStub $callback) {
        applyFlags(list, Flags.Flag.SEEN, false, $callback);
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * onSuccess is called right after queue processing is started, without waiting for the
     * database write or the server sync.
     */
    private void applyFlags(List<DBMailInfo> infos, Flags.Flag flag, boolean set, FlagListenerStub callback) {
        for (DBMailInfo info : infos) {
            info.setIsFetch(1);
            MailFlagsManager.applyFlag(info, flag, set);
        }
        // Mails are queued before the save, and processing starts only after the save call.
        MailSyncManager2.getInstance().enqueueAll(infos);
        MailFacade.getDatabaseManager().getDBMailInfoModel().insertOrReplaceTxWithoutRelation(infos, new DBListenerAdapter());
        MailSyncManager2.getInstance().startQueueProcess();
        callback.onSuccess();
    }

    public void markRead(List<DBMailInfo> list, FlagListenerStub $callback) {
        applyFlags(list, Flags.Flag.SEEN, true, $callback);
    }

    void applyFlagToInfo(DBMailInfo info, Flags.Flag flag, boolean on, FlagListenerStub $callback) {
        // Wraps one mail in a list so it follows the same path as bulk changes.
        List list = new ArrayList<>();
        list.add(info);
        applyFlags(list, flag, on, $callback);
    }

    public void deleteMails(List<DBMailInfo> mails, FlagListenerAdapter $callback) {
        MailFacade.getCachedExecutor().submit(new DeleteMailTask(this, mails, $callback));
    }

    final void copyToFolder(DBMailInfo info) {
        // Falls back to an empty target id when no trash folder exists.
        String trashId = "";
        DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
        if (trashFolder != null) {
            trashId = trashFolder.getId();
        }
        // The mail is queued as a copy job into the trash folder, and RefreshQueueTask then starts
        // queue processing on the cached executor.
        info.setOption(DBMailInfo.OPTION_COPY);
        info.setTofolder(trashId);
        MailSyncManager2.getInstance().enqueue(info);
        MailFacade.getCachedExecutor().submit(new RefreshQueueTask(this));
    }

    public void markUnflagged(List<DBMailInfo> list, FlagListenerStub $callback) {
        applyFlags(list, Flags.Flag.FLAGGED, false, $callback);
    }
}
