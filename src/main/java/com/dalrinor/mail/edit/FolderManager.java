/*
 * Lazily created singleton that queues two background jobs: loading the unread mails of a chosen
 * folder, and loading the current folder's mail list into MailFlagPopup.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.manager.MailFacade;

public class FolderManager extends MailListController {

	private FolderManager() {
	}

	private static FolderManager instance;

	public static FolderManager getInstance() {
		if (instance == null) {
			instance = new FolderManager();
		}
		return instance;
	}

	public void loadFolder(FolderSwitcher relation) {
		MailFacade.execute(new FolderLoadTask(this, relation));
	}

	public void loadList() {
		MailFacade.execute(new ListLoadTask(this));
	}

}
