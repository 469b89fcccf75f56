/*
 * Singleton MailListController that runs edit mode for a list. It starts and ends selection mode
 * and keeps the set of selected mail ids in step with MailFlagPopup. It also queues background
 * tasks that load one conversation's mails or a count into a view. Callbacks set through
 * setEditCallback are kept in its own field and are fired when editing starts or finishes.
 */
package com.dalrinor.mail.edit;

import android.text.TextUtils;
import android.widget.TextView;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail2.kernel.callback.MailEditCallback;

import java.util.List;

public class EditManager extends MailListController {

	/**
	 * Holds the callback passed to setEditCallback; startEdit and finishAndLoad notify only this
	 * field.
	 */
	private MailEditCallback mailEditCallback;

	private EditManager() {

	}

	private static EditManager instance;

	public static EditManager getInstance() {
		if (instance == null) {
			instance = new EditManager();
		}
		return instance;
	}

	@Override
	public void setEditCallback(MailEditCallback callback) {
		this.mailEditCallback = callback;
	}

	/**
	 * Leaves selection mode, clears the selection and tells the callback, then loads the mails of
	 * the given conversation.
	 */
	public void finishAndLoad(DBMailInfo info) {
		if (isSelectMode()) {
			selectMode = false;
			allChecked = false;
		}
		clearSelection();
		if (mailEditCallback != null) {
			mailEditCallback.doFinishEdit();
		}
		loadSession(info);
	}

	public void toggleSelection(DBMailInfo info) {
		// An info with a null or empty id is ignored; otherwise its id is added if absent and
		// removed if present.
		if (info != null && !TextUtils.isEmpty(info.getId())) {
			String m_id = info.getId();
			if (selectedIds.contains(m_id)) {
				selectedIds.remove(m_id);
			} else {
				selectedIds.add(m_id);
			}
			MailFlagPopup.getInstance().refreshView(this);
		}
	}

	public void loadSession(DBMailInfo info) {
		if (info != null && !TextUtils.isEmpty(info.getSessionId())) {
			MailFacade.execute(new SessionLoadTask(this, info));
		}
	}

	public void cancelEdit() {
		selectMode = false;
		allChecked = false;
		getInstance().selectedIds.clear();
		MailFlagPopup.getInstance().hideView();
	}

	public void clearSelection() {
		selectedIds.clear();
		MailFlagPopup.getInstance().refreshView(this);
	}

	public void startEdit() {
		selectMode = true;

		clearSelection();
		if (mailEditCallback != null) {
			mailEditCallback.doStartEdit();
		}
	}

	public void loadCount(String sessionId, String foldId, TextView view) {
		MailFacade.execute(new CountLoadTask(this, sessionId, foldId, view));

	}

	public void selectMails(List<DBMailInfo> datas) {
		if (datas != null && datas.size() > 0) {
			selectedIds.clear();
			for (DBMailInfo inf : datas) {
				selectedIds.add(inf.getId());
			}
			MailFlagPopup.getInstance().refreshView(this);
		}
	}
}
