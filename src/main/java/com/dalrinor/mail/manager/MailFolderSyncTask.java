package com.dalrinor.mail.manager;

import com.dalrinor.mail.edit.MailSelectionManager;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;

import java.util.ArrayList;
import java.util.List;

class MailFolderSyncTask implements Runnable {
    final MailActionHandler owner;

    MailFolderSyncTask(MailActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The selection manager must have a current folder when this runs.
        String folderId = MailSelectionManager.getInstance().getFolderSwitcher().getRelationId();
        DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(folderId);

        List<DBMailInfo> infoList = SelectedMailManager.getInstance().getSelectedInfos(owner.selection);
        List<Long> idList = new ArrayList<>();

        for (DBMailInfo info : infoList) {
            idList.add(info.getUid());
        }

        // Equal star states go through updateMailsForState and anything else goes through
        // updateMails. Both listeners end by leaving edit mode on the UI thread.
        if (owner.starState == owner.targetState) {
            MailFacade.getConfigManager().updateMailsForState(infoList, new UiRefreshListener(this));
        } else {
            MailFacade.getConfigManager().updateMails(infoList, new FolderUiRefreshListener(this));
        }
    }
}
