/*
 * Looks up how many mails MailListLoader counts for a session query in a folder, and writes that
 * number as decimal text into the given TextView.
 */
package com.dalrinor.mail.edit;

import android.widget.TextView;

import com.dalrinor.mail.helper.MailListLoader;

class CountLoadTask implements Runnable {
	final EditManager owner;
	final String query;
	final String folderId;
	final TextView view;

	CountLoadTask(EditManager owner, String query, String folderId, TextView view) {
		this.owner = owner;
		this.query = query;
		this.folderId = folderId;
		this.view = view;
	}

	@Override
	public void run() {
		long count = MailListLoader.getInstance().getSessionCount(query, folderId);
		view.setText(String.valueOf(count));
	}
}
