/*
 * Stores fetched attachments first and then the updated mails, after fetchContent submits it to
 * the database manager; EmptyInsertCallback discards the insert result.
 */
package com.dalrinor.mail.manager;

import java.util.List;

class SaveMailTask2 implements Runnable {
    final MailContentLoader owner;
    final List attachments;
    final List infos;

    SaveMailTask2(MailContentLoader owner, List attachments, List infos) {
        this.owner = owner;
        this.attachments = attachments;
        this.infos = infos;
    }

    @Override
    public void run() {
        MailFacade.getDatabaseManager().getDBMailAttachmentModel().insertOrReplaceInTx(attachments);
        MailFacade.getDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(infos, new EmptyInsertCallback(this));
    }
}
