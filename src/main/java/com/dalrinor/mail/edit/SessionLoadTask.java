/*
 * Loads the mails of one conversation from the given mail's folder id, session id and count, and
 * delivers them as the owner's current page.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail.helper.MailListLoader;
import com.dalrinor.mail.db.data.bean.DBMailInfo;

import java.util.List;

class SessionLoadTask implements Runnable {
	final EditManager owner;
	final DBMailInfo info;

	SessionLoadTask(EditManager owner, DBMailInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void run() {
		try {
			// A null count makes longValue throw, which ends in notifyError.
			List<DBMailInfo> result = MailListLoader.getInstance().getSessionMails(info.getFolderId(), info.getSessionId(), info.getCount().longValue());
			owner.deliverPage(info.getFolderId(), owner.page, result);
		} catch (Exception e) {
			owner.notifyError("error msg:" + e.getMessage());
		}
	}
}
