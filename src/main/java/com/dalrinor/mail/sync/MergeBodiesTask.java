/*
 * Finds the mails in the list that have no content and fetches their bodies one folder at a time
 * through loadBodies. It then fills any fields still empty and passes the same list to
 * dispatchBody.
 */
package com.dalrinor.mail.sync;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MergeBodiesTask implements Runnable {

	final MailSyncManager owner;

	final List list;
	final String folderId;
	final int position;
	final MailSyncCallback callback;

	MergeBodiesTask(MailSyncManager owner, List list, String folderId, int position, MailSyncCallback callback) {
		this.owner = owner;
		this.list = list;
		this.folderId = folderId;
		this.position = position;
		this.callback = callback;
	}

	@Override
	public void run() {
		// A null or empty list is dispatched at once, with no fetch.
		if (list == null || list.size() == 0) {
			owner.dispatchBody(folderId, position, list, callback);
			return;
		}
		// Groups mails with null content by folder id, so each folder costs one loadBodies call.
		HashMap<String, List<DBMailInfo>> needSyncs = new HashMap<String, List<DBMailInfo>>();
		for (Object obj : list) {
			DBMailInfo info = (DBMailInfo) obj;
			if (info.getContent() == null) {
				List<DBMailInfo> tmp = new ArrayList<DBMailInfo>();
				if (needSyncs.containsKey(info.getFolderId())) {
					tmp = needSyncs.get(info.getFolderId());
				}
				tmp.add(info);
				needSyncs.put(info.getFolderId(), tmp);
			}
		}
		HashMap<String, DBMailInfo> loaded = new HashMap<String, DBMailInfo>();
		for (String key : needSyncs.keySet()) {
			List<DBMailInfo> tmps = owner.loadBodies(key, needSyncs.get(key));
			for (DBMailInfo m : tmps) {
				loaded.put(m.getId(), m);
			}
		}
		// loadBodies fills the same objects it receives, so mails it fetched already hold content
		// and are skipped here. This pass reaches mails whose content is still null, such as those
		// handed back unchanged when no body came. It gives them the fallback summary when theirs
		// is empty.
		for (Object obj : list) {
			DBMailInfo info = (DBMailInfo) obj;
			if (info.getContent() == null && loaded.containsKey(info.getId())) {
				DBMailInfo l = loaded.get(info.getId());
				info.setType(l.getType());
				info.setContent(l.getContent());
				info.setSummary(!TextUtils.isEmpty(l.getSummary()) ? l.getSummary() : "<无内容>");
				info.setHasAttach(l.getHasAttach());
			}
		}
		owner.dispatchBody(folderId, position, list, callback);
	}

}
