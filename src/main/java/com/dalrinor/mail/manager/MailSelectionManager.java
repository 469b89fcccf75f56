/*
 * Lazily created singleton that tracks the ids of mails selected in the list and resolves them to
 * mail infos. The ids stay unique and in selection order until clearSelection. getSelectedInfos
 * reads the current folder switcher from MailListController to choose between looking up each
 * message and looking up whole sessions.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.controllers.MailListController;

import java.util.ArrayList;
import java.util.List;

public class MailSelectionManager {

    private static MailSelectionManager instance;
    private List<String> selectedIds = new ArrayList<>();

    public static void clearInstance() {
        instance = null;
    }

    public static MailSelectionManager getInstance() {
        if (instance == null) {
            instance = new MailSelectionManager();
        }
        return instance;
    }

    public List<DBMailInfo> getSelectedInfos(boolean forSwap) {

        List<DBMailInfo> list = new ArrayList<>();
        FolderSwitcher switcher = MailListController.getInstance().getFolderSwitcher();
        DBMailFolder star = MailFolderManager.getStarFolder();
        // Switcher type 3 and the star folder always resolve the selected messages themselves.
        // Other folders do the same unless forSwap is set.
        if (switcher.getType() == 3 || star.getId().equals(switcher.getRelationId())) {
            list = MailDatabaseManager.getInstance().getDBMailInfoModel().getList(selectedIds);
        } else {
            if (forSwap) {
                String folderId = MailListController.getInstance().getFolderSwitcher().getRelationId();
                // Session ids are gathered without duplicates, so two selected mails from one
                // session give one key. The keys are then resolved against the current folder
                // through the session model.
                List<String> sessionIds = new ArrayList<>();
                List<DBMailInfo> infos = MailDatabaseManager.getInstance().getDBMailInfoModel().getList(selectedIds);
                for (DBMailInfo info : infos) {
                    if (!sessionIds.contains(info.getSessionId())) {
                        sessionIds.add(info.getSessionId());
                    }
                }
                list = MailDatabaseManager.getInstance().getMailSessionModel().getList(folderId, sessionIds);
            } else {
                list = MailDatabaseManager.getInstance().getDBMailInfoModel().getList(selectedIds);
            }
        }
        return list;
    }

    public void addSelection(String id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        }
    }

    public boolean isSelected(String id) {
        return selectedIds.contains(id);
    }


    public void clearSelection() {
        selectedIds.clear();
    }
}
