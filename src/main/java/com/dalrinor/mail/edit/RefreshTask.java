/*
 * Calls resetPage, ensures a folder is set and loads the current page for it; any exception goes
 * to notifyError.
 */
package com.dalrinor.mail.edit;

class RefreshTask implements Runnable {
	final MailSelectionManager owner;

	RefreshTask(MailSelectionManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.resetPage();
			owner.ensureDefaultFolder();
			owner.loadCurrentPage(owner.folderSwitcher);
		} catch (Exception e) {
			owner.notifyError("error msg:" + e.getMessage());
		}
	}
}
