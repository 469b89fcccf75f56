/*
 * Database job that stores fetched attachments first and then the updated mail infos. It reports
 * completion to the listener through AttachmentSaveCallback, so the listener hears only the
 * outcome of the info save.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.listener.FlagListenerIdleAdapter;

import java.util.List;

class SaveMailTask implements Runnable {

    final MailSyncManager syncManager;

    final List attachments;

    final List infos;

    final FlagListenerIdleAdapter listener;

    SaveMailTask(MailSyncManager syncManager, List attachments,
                 List infos, FlagListenerIdleAdapter listener) {
        this.syncManager = syncManager;
        this.attachments = attachments;
        this.infos = infos;
        this.listener = listener;
    }

    @Override
    public void run() {
        MailFacade.getDatabaseManager().getDBMailAttachmentModel().insertOrReplaceInTx(attachments);
        MailFacade.getDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(infos, new AttachmentSaveCallback(this));
    }
}
