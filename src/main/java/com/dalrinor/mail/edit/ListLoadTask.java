/*
 * Makes sure the owner has a folder, reads that folder's mails from MaildbModel and hands them to
 * MailFlagPopup along with a FlagResultCallback.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.model.MaildbModel;

import java.util.List;

class ListLoadTask implements Runnable {
	final FolderManager owner;

	ListLoadTask(FolderManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.ensureDefaultFolder();
			List<DBMailInfo> flag_list = MaildbModel.getInstance().getMailList(owner.folderSwitcher.getRelationId(), 0);
			MailFlagPopup.getInstance().setFlagList(flag_list, true, new FlagResultCallback(this), true);
		} catch (Exception e) {
			// Failures are only printed here, while the other tasks report theirs through
			// notifyError.
			e.printStackTrace();
		}

	}
}
