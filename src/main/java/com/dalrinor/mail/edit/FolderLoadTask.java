/*
 * Background step for FolderManager that switches the owner to the given folder, loads that
 * folder's unread mails and delivers them as the owner's current page under the folder's relation
 * id.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.helper.MailListLoader;
import com.dalrinor.mail.db.data.bean.DBMailInfo;

import java.util.List;

class FolderLoadTask implements Runnable {
	final FolderManager owner;
	final FolderSwitcher folder;

	FolderLoadTask(FolderManager owner, FolderSwitcher folder) {
		this.owner = owner;
		this.folder = folder;
	}

	@Override
	public void run() {
		try {
			owner.switchFolder(folder);
			List<DBMailInfo> datas = MailListLoader.getInstance().getUnreadList2(folder);
			owner.deliverPage(folder.getRelationId(), owner.page, datas);
		} catch (Exception e) {
			owner.notifyError("error msg:" + e.getMessage());
		}
	}
}
