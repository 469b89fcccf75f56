/*
 * Raises the owner's page by one and loads it for the query; if loading throws, it undoes the step
 * and reports the error.
 */
package com.dalrinor.mail.edit;

class NextPageTask implements Runnable {
	final PageLoader owner;
	final String query;

	NextPageTask(PageLoader owner, String query) {
		this.owner = owner;
		this.query = query;
	}

	@Override
	public void run() {
		try {
			owner.page++;
			owner.loadPage(query);
		} catch (Exception e) {
			owner.page--;
			owner.notifyError("error msg:" + e.getMessage());
		}
	}
}
