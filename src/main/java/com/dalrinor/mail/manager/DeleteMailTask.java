package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.FlagListenerAdapter;

import java.util.List;

import javax.mail.Flags;

/**
 * Runs on the cached executor, so the callback is invoked from a background thread.
 */
class DeleteMailTask implements Runnable {
    final MailStateManager owner;
    final List mails;
    final FlagListenerAdapter callback;

    DeleteMailTask(MailStateManager owner, List mails, FlagListenerAdapter callback) {
        this.owner = owner;
        this.mails = mails;
        this.callback = callback;
    }

    @Override
    public void run() {
        DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
        List<DBMailInfo> list = (List<DBMailInfo>) mails;
        for (DBMailInfo info : list) {
            if (trashFolder != null && !trashFolder.getId().equals(info.getFolderId())) {
                // Queues a copy into the trash folder for mails whose folder id does not match the
                // trash id; with no trash folder nothing is copied.
                owner.copyToFolder(info);
            }
            // mark as deleted
            info.setOption(DBMailInfo.OPTION_DEFAULT);
            owner.applyFlagToInfo(info, Flags.Flag.DELETED, true, new EmptyFlagCallback(this));
        }
        MailSyncManager2.getInstance().startQueueProcess();
        // Called once after every mail has been queued, with no per-mail result.
        callback.onSuccess();
    }
}
