package com.dalrinor.folder;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemFolderSource extends FolderSource {

    private long totalCount = 0L;

    List<FolderSwitcher> switchers = null;

    public SystemFolderSource() {

        switchers = loadSystemFolders();
    }


    @Override
    public String getTitle() {
        String title = null;

        long userId = CommonUtils.getCurrentUserId();

        DBAccount dbAccount = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();

        if (dbAccount != null) {
            title = dbAccount.getUsername();
        }

        return title;
    }

    @Override
    public long getTotalCount() {

        return totalCount;
    }

    @Override
    public List<FolderSwitcher> getSwitchers() {

        if (switchers == null) {
            switchers = new ArrayList();
        }

        return switchers;
    }

    public long getUnreadCount(DBMailFolder folder) {

        return folder == null ? 0L : MailFacade.getDatabaseManager().getDBMailInfoModel().getUnReadCount(String.valueOf(folder.getId()));
    }

    List<FolderSwitcher> loadSystemFolders() {
        totalCount = 0;

        List<DBMailFolder> systemFolders = MailFacade.getDatabaseManager().getDBMailFolderModel().getSystem();

        List<FolderSwitcher> folderSwitcherList = null;

        if (systemFolders != null && systemFolders.size() > 0) {

            folderSwitcherList = new ArrayList<FolderSwitcher>();

            for (int i = 0; i < systemFolders.size(); i++) {
                DBMailFolder folder = systemFolders.get(i);

                FolderSwitcher systemFolderSwitcher = new FolderSwitcher();
                if (folder != null) {
                    long unReadCount = 0;

                    String name = folder.getDisplayName().toLowerCase();

                    // only the inbox contributes to the unread total
                    if(name.equals("INBOX".toLowerCase())) {
                        unReadCount = getUnreadCount(folder);
                        totalCount += unReadCount;
                    }


                    systemFolderSwitcher.setCount(unReadCount);
                    systemFolderSwitcher.setTitle(folder.getLocalName());
                    systemFolderSwitcher.setRelationId(folder.getId());
                    systemFolderSwitcher.setType(1);
                    folderSwitcherList.add(systemFolderSwitcher);
                }
            }

        }

        return folderSwitcherList;
    }
}
