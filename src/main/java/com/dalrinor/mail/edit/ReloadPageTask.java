/*
 * Calls resetPage on the PageLoader and loads the query again from there; any exception goes to
 * notifyError with a prefix.
 */
package com.dalrinor.mail.edit;

class ReloadPageTask implements Runnable {
	final PageLoader owner;
	final String query;

	ReloadPageTask(PageLoader owner, String query) {
		this.owner = owner;
		this.query = query;
	}

	@Override
	public void run() {
		try {
			owner.resetPage();
			owner.loadPage(query);
		} catch (Exception e) {
			owner.notifyError("error msg:" + e.getMessage());
		}
	}
}
