/*
 * Moves the owner to the next page and loads that page for the current folder.
 */
package com.dalrinor.mail.edit;

class LoadMoreTask implements Runnable {
	final MailSelectionManager owner;

	LoadMoreTask(MailSelectionManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.ensureDefaultFolder();
			owner.page++;
			owner.loadCurrentPage(owner.folderSwitcher);
		} catch (Exception e) {
			// A load of page 3 that throws steps the counter back to 2.
			owner.page--;
			owner.notifyError("error msg:" + e.getMessage());
		}
	}
}
