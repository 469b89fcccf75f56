/*
 * Fetches mail bodies from the server and merges them into mail records. fetchBodies queues a
 * MergeBodiesTask, which calls loadBodies once for each folder. loadBodies fills the DBMailInfo
 * objects it is given and submits them, with their attachments, to be saved. The task then returns
 * the list through dispatchBody on the main thread.
 */
package com.dalrinor.mail.sync;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail.bean.MailBody;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail.util.MailTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailSyncManager {
	/**
	 * Bound to the main looper, so everything posted through dispatchBody runs on the UI thread.
	 */
	private Handler handler;

	private MailSyncManager() {
		handler = new Handler(Looper.getMainLooper());
	}

	private static MailSyncManager instance;

	public static MailSyncManager getInstance() {
		if (instance == null) {
			instance = new MailSyncManager();
		}
		return instance;
	}

	public void fetchBodies(String folderId, int position, List<DBMailInfo> list, MailSyncCallback callback) {
		MailFacade.execute(new MergeBodiesTask(this, list, folderId, position, callback));
	}

	// package-private so MergeBodiesTask can call it
	List<DBMailInfo> loadBodies(String folderId, List<DBMailInfo> datas) {
		// Holds only mails that got a body: asking for uids 5 and 6 when only 6 comes back yields
		// just the mail with uid 6. On an exception, whatever was gathered so far is returned.
		List<DBMailInfo> list = new ArrayList<DBMailInfo>();
		try {
			List<Long> uids = new ArrayList<>();
			HashMap<Long, DBMailInfo> tmps = new HashMap<>();
			for (Object o : datas) {
				DBMailInfo info = (DBMailInfo) o;
				uids.add(info.getUid());
				// If two mails share a uid, the map keeps the later one, and only that one gets
				// filled.
				tmps.put(info.getUid(), info);
			}
			DBMailFolder folder = DBMailFolderModel.getInstance().getInfo(folderId);
			DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
			MReceive receive = new MReceive(account);
			List<MailBody> uidMessages;
			try {
				uidMessages = receive.getMessagesContentByUID(folder.getDisplayName(), uids);
			} finally {
				// The receiver is closed even when the fetch throws.
				receive.close();
			}
			if (uidMessages.size() > 0) {
				List<DBMailAttachment> attachments = new ArrayList<>();
				for (MailBody msg : uidMessages) {
					if (!tmps.containsKey(msg.getUid())) {
						continue;
					}
					DBMailInfo inf = tmps.get(msg.getUid());
					if (inf.getId() == null) {
						continue;
					}
					inf.setType(msg.getType());
					inf.setContent(msg.getContent());
					inf.setSummary(MailTextUtils.stripHtml(msg.getContent()));
					// The flag is reset first and set to 1 only when some attachment has no
					// content id, so a mail whose attachments all have content ids stays at 0.
					inf.setHasAttach(0);
					if (msg.getAttachments().size() > 0) {
						for (DBMailAttachment att : msg.getAttachments()) {
							att.setUid(inf.getUid());
							att.setRelationId(inf.getId());
							if (att.getContentId() == null) {
								inf.setHasAttach(1);
							}
						}
						attachments.addAll(msg.getAttachments());
					}
					list.add(inf);
				}
				saveBodies(attachments, list);
			} else {
				// no bodies fetched: hand back the requested mails unchanged
				return datas;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private void saveBodies(List<DBMailAttachment> attachments, List<DBMailInfo> datas) {
		// Saving is submitted as a separate task, and this method does not wait for it.
		MailFacade.getDatabaseManager().submit(new SaveMailTask(this, attachments, datas));
	}

	final void dispatchBody(String folderId, int position, List<DBMailInfo> datas, final MailSyncCallback callback) {
		handler.post(new BodyCallbackTask(this, callback, folderId, position, datas));
	}
}
