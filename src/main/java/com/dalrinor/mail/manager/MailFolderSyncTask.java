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

        List<DBMailInfo> infoList = com.dalrinor.mail.manager.MailSelectionManager.getInstance().getSelectedInfos(owner.includeAll);
        List<Long> idList = new ArrayList<>();

        for (DBMailInfo info : infoList) {
            idList.add(info.getUid());
        }

        // The flagged state stars the mails and any other state unstars them, as markRead does
        // for reading. Both listeners end by leaving edit mode on the UI thread.
        if (owner.starState == owner.stateFlagged) {
            MailFacade.getConfigManager().markFlagged(infoList, new UiRefreshListener(this));
        } else {
            MailFacade.getConfigManager().markUnflagged(infoList, new FolderUiRefreshListener(this));
        }
    }
}
