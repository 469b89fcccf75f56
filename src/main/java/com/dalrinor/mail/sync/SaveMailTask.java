/*
 * Writes the fetched attachments first and then the updated mail records, each through an
 * insert-or-replace call; the second call carries a SaveListener.
 */
package com.dalrinor.mail.sync;

import com.dalrinor.mail.manager.MailFacade;

import java.util.List;

class SaveMailTask implements Runnable {
	final MailSyncManager owner;
	final List attachments;
	final List infos;

	SaveMailTask(MailSyncManager owner, List attachments, List infos) {
		this.owner = owner;
		this.attachments = attachments;
		this.infos = infos;
	}

	@Override
	public void run() {

		MailFacade.getDatabaseManager().getDBMailAttachmentModel().insertOrReplaceInTx(attachments);
		MailFacade.getDatabaseManager().getDBMailInfoModel().insertOrReplaceTx(infos, new SaveListener(this));
	}
}
