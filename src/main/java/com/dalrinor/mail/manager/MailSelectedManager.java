/*
 * Tracks the mail ids the user has selected, in an in-memory list held by a lazily created
 * singleton, and turns that selection into message rows. Single adds ignore duplicates, while the
 * list form replaces the whole selection. getAllSelect expands the selection to whole
 * conversations only when asked to and when the current folder view is neither type 3 nor the star
 * folder.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.controllers.MailListController;

import java.util.ArrayList;
import java.util.List;

public class MailSelectedManager {

    private static MailSelectedManager mailSelectedManager;

    /**
     * Kept in insertion order; getSelected returns this list itself, so changes made by callers
     * alter the selection.
     */
    private List<String> selected = new ArrayList<>();

    public static MailSelectedManager getInstance() {
        if (mailSelectedManager == null) {
            mailSelectedManager = new MailSelectedManager();
        }
        return mailSelectedManager;
    }

    public void add(String id) {
        if (!selected.contains(id)) {
            selected.add(id);
        }
    }


    /**
     * Replaces rather than merges, and duplicates within ids are kept.
     */
    public void add(List<String> ids) {
        clear();
        selected.addAll(ids);
    }
    public void remove(String id) {
        if (selected.contains(id)) {
            selected.remove(id);
        }
    }

    public List<String> getSelected() {
        return selected;
    }

    public int getCount() {
        return selected.size();
    }

    public void clear() {
        selected.clear();
    }

    public boolean isSelected(String dbMailInfo) {
        return selected.contains(dbMailInfo);
    }

    /**
     * 根据是否是会话，获取选中的所有邮件或者其所在会话的邮件
     */
    public List<DBMailInfo> getAllSelect(boolean isSession) {
        List<DBMailInfo> list = new ArrayList<>();

        FolderSwitcher folderSwitcher = MailListController.getInstance().getFolderSwitcher();
        DBMailFolder starFolder = MailFolderManager.getStarFolder();
        // Type 3 views and the star folder use the selected rows directly, whatever isSession
        // says.
        if (folderSwitcher.getType() != 3 && !starFolder.getId().equals(folderSwitcher.getRelationId())) {
            if (isSession) {
                String folderId = MailListController.getInstance().getFolderSwitcher().getRelationId();

                List<String> sessionId = new ArrayList<>();
                // Example: selecting two mails from one conversation yields one session id, so
                // that conversation's messages in the current folder are returned once.
                List<DBMailInfo> mailInfos = MailDatabaseManager.getInstance().getDBMailInfoModel().getList(selected);
                for (DBMailInfo dbMailInfo : mailInfos) {
                    if (!sessionId.contains(dbMailInfo.getSessionId())) {
                        sessionId.add(dbMailInfo.getSessionId());
                    }
                }
                list = MailDatabaseManager.getInstance().getMailSessionModel().getList(folderId, sessionId);
            } else {
                list = MailDatabaseManager.getInstance().getDBMailInfoModel().getList(selected);
            }
        } else {
            list = MailDatabaseManager.getInstance().getDBMailInfoModel().getList(selected);
        }
        return list;
    }
}
