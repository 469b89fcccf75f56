/*
 * Carries a body-fetch result to MailSyncCallback.onBody on the main thread, because
 * MailSyncManager posts it to a main-looper Handler; a null callback does nothing.
 */
package com.dalrinor.mail.sync;

import com.dalrinor.mail2.kernel.callback.MailSyncCallback;

import java.util.List;

class BodyCallbackTask implements Runnable {
	final MailSyncManager owner;
	final MailSyncCallback callback;

	final String folderId;
	final int position;

	final List list;

	BodyCallbackTask(MailSyncManager owner, MailSyncCallback callback, String folderId, int position, List list) {
		this.owner = owner;
		this.callback = callback;
		this.folderId = folderId;
		this.position = position;
		this.list = list;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onBody(folderId, position, list);
		}
	}

}
