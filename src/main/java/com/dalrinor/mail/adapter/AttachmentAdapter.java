/*
 * Lists a mail's database attachments in the shared attachment view and downloads any whose file
 * is not on disk. Filling a row calls fillTime, which looks up the mail and its folder and asks
 * MailSyncManager for the download; AttachmentDownloadCallback writes percentages into progressMap
 * and posts to handler, whose HandlerCallback redraws the list so getFileTime can show the
 * progress.
 */
package com.dalrinor.mail.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.dalrinor.core.utils.FileUtils;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailSyncManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AttachmentAdapter extends com.dalrinor.view.AttachmentAdapter<DBMailAttachment> {

	// positions whose download has already been started
	private Map<Integer, Boolean> requested = new HashMap<>();
	Map<Integer, Float> progressMap = new HashMap<>();
	/**
	 * Bound to the creating thread's Looper, so redraws posted from download callbacks run on that
	 * thread.
	 */
	Handler handler = new Handler(new HandlerCallback(this));


	public AttachmentAdapter(Context context, ListView listView) {
		super(context, listView);
	}

	@Override
	protected boolean isDownloaded(int position) {
		DBMailAttachment mailAttachment = getItem(position);
		return mailAttachment.getLocalPath() != null &&
				!mailAttachment.getLocalPath().equals("");
	}

	@Override
	protected String getFilePath(int position) {
		DBMailAttachment mailAttachment = getItem(position);
		if (mailAttachment != null) {
			return mailAttachment.getLocalPath();
		} else {
			return "";
		}
	}

	@Override
	protected String getFileId(int position) {
		DBMailAttachment mailAttachment = getItem(position);
		if (mailAttachment != null) {
			return mailAttachment.getFileName();
		} else {
			return "";
		}
	}

	@Override
	protected long getFileSize(int position) {
		DBMailAttachment mailAttachment = getItem(position);
		if(mailAttachment != null){
			// Size is stored as a string; a value that is not a decimal integer makes
			// Long.parseLong throw.
			return Long.parseLong(mailAttachment.getSize());
		} else {
			return 0;
		}
	}

	@Override
	protected String getFileName(int position) {
		DBMailAttachment mailAttachment = getItem(position);
		if(mailAttachment != null){
			return mailAttachment.getFileName();
		} else {
			return "";
		}
	}

	@Override
	protected String getFileTime(int position) {
		// Shows progress instead of a time: a stored 37.5 becomes "37.5%"; blank when no download
		// is tracked.
		return progressMap.get(position) == null ? "" : String.valueOf(progressMap.get(position)) + "%";
	}

	@Override
	protected void fillTime(int position, View view) {
		DBMailAttachment mailAttachment = getItem(position);
		boolean exists = mailAttachment != null && mailAttachment.getLocalPath() != null ?
				FileUtils.isFileExists(new File(mailAttachment.getLocalPath())) : false;
		// Skips positions already requested, so rebinding a scrolled row does not start a second
		// download.
		if(requested.get(position) == null || !requested.get(position)) {
			if (mailAttachment != null && !exists) {
				requested.put(position, true);
				// The download call needs the folder's display name, reached through the
				// attachment's mail.
				DBMailInfo info = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(mailAttachment.getRelationId());
				DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(info.getFolderId());
				MailSyncManager.getInstance().downloadAttachment(folder.getDisplayName(), mailAttachment.getId(), new AttachmentDownloadCallback(this, position, mailAttachment));
			} else {
				return;
			}
		}
	}

	@Override
	public int getOperateState(int position) {
		// Non-zero states from the base class pass through unchanged; only 0 is refined.
		int state = getOperate();
		if (state == 0) {
			DBMailAttachment attachment = getItem(position);
			boolean exists = attachment != null && attachment.getLocalPath() != null ?
					FileUtils.isFileExists(new File(attachment.getLocalPath())) : false;
			if (attachment != null && !exists) {
				// Attachment present but its file missing gives 2; a null attachment or an
				// existing file gives 3.
				state = 2;
			} else {
				state = 3;
			}
		}
		return state;
	}
}
