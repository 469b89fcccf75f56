/*
 * Singleton behind the main mail list that keeps the selected mail ids. After each change to the
 * selection, it refreshes both the main tab's selection menu and MailFlagPopup. It also switches
 * folders, posts unread counts as badge events, and queues refresh, reload and load-more tasks.
 * Edit mode runs through startEdit, cancelEdit and finishEdit, which report to the inherited
 * editCallback.
 */
package com.dalrinor.mail.edit;

import android.text.TextUtils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.helper.MailListLoader;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail2.kernel.callback.event.MailListEventPoster;
import com.dalrinor.mail2.kernel.callback.event.MailBadgeEventPoster;
import com.dalrinor.mail2.kernel.service.MailSyncService;

import java.util.List;

public class MailSelectionManager extends MailListController {

	private MailSelectionManager() {
	}

	private static MailSelectionManager instance;

	/**
	 * Drops the instance, so the next getInstance call builds a new one.
	 */
	public static void resetInstance() {
		instance = null;
	}

	public static MailSelectionManager getInstance() {
		if (instance == null) {
			instance = new MailSelectionManager();
		}
		return instance;
	}

	/**
	 * A null or empty list leaves the current selection untouched; otherwise the selection is
	 * replaced by exactly the ids given.
	 */
	public void selectMails(List<DBMailInfo> datas) {
		if (datas != null && datas.size() > 0) {
			selectedIds.clear();
			for (DBMailInfo inf : datas) {
				selectedIds.add(inf.getId());
			}
			MainTabManager.getInstance().showSelectionMenu(this);
			MailFlagPopup.getInstance().refreshView(this);
		}
	}

	public void toggleSelection(DBMailInfo info) {
		if (info != null && !TextUtils.isEmpty(info.getId())) {
			String m_id = info.getId();
			if (selectedIds.contains(m_id)) {
				selectedIds.remove(m_id);
			} else {
				selectedIds.add(m_id);
			}
			MainTabManager.getInstance().showSelectionMenu(this);
			MailFlagPopup.getInstance().refreshView(this);
		}
	}

	/**
	 * A null folder is ignored. Otherwise the steps run in this order: the list is cleared through
	 * an event, the folder is switched here and in the main tab, counts are posted, and a reload
	 * is queued. Finally a sync starts for the folder row found by relation id.
	 */
	public void switchFolder2(FolderSwitcher relation2) {
		if (relation2 != null) {
			MailListEventPoster.postClear();
			switchFolder(relation2);
			MainTabManager.getInstance().switchFolder(relation2);
			getInstance().notifySelectionChanged();
			reloadAsync();

			DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(relation2.getRelationId());
			MailSyncService.startSync(DalrinorApplication.getInstance().getApplicationContext(), folder);
		}

	}

	/**
	 * Unlike finishEdit, this reports doCancelEdit and neither reloads the mails nor posts counts.
	 */
	public void cancelEdit() {
		selectMode = false;
		allChecked = false;
		clearSelection();
		if (editCallback != null) {
			editCallback.doCancelEdit();
		}
	}

	/**
	 * Posts nothing while no one is logged in; otherwise it pairs the total unread count with
	 * countSelected.
	 */
	public void notifySelectionChanged() {
		if (MailLoginManager.getInstance().isLoggedIn()) {
			long all = MailListLoader.getInstance().getUnreadTotal();
			long selected = countSelected();
			MailBadgeEventPoster.postUnreadCount(new MailBadgeEventPoster.UnreadCount(all, selected));
		}
	}

	public void refreshAsync() {
		MailFacade.execute(new MailRefreshTask(this));

	}

	public void loadMoreAsync() {
		MailFacade.execute(new LoadMoreTask(this));
	}

	public void reloadAsync() {
		MailFacade.execute(new RefreshTask(this));
	}

	public void clearSelection() {
		selectedIds.clear();
		MainTabManager.getInstance().showSelectionMenu(this);
		MailFlagPopup.getInstance().refreshView(this);
	}

	public void finishEdit() {
		if (isSelectMode()) {
			selectMode = false;
			allChecked = false;
		}
		clearSelection();
		if (editCallback != null) {
			editCallback.doFinishEdit();
		}
		loadMails();
		getInstance().notifySelectionChanged();

	}

	public void endEditing() {
		loadMails();
	}

	/**
	 * Returns MailListLoader's unread count for the current folder, not the size of selectedIds; a
	 * default folder is ensured first.
	 */
	public long countSelected() {
		ensureDefaultFolder();
		long count = MailListLoader.getInstance().getUnreadCount2(folderSwitcher);
		return count;
	}

	public void startEdit() {
		selectMode = true;
		clearSelection();
		if (editCallback != null) {
			editCallback.doStartEdit();
		}
	}

}
