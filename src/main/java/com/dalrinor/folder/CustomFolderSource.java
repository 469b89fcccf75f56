package com.dalrinor.folder;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.manager.MailFacade;

import java.util.ArrayList;
import java.util.List;

public class CustomFolderSource extends FolderSource {

    List<FolderSwitcher> switchers = null;

    public CustomFolderSource() {
        this.switchers = this.loadCustomFolders();
    }

    public long getUnreadCount(DBMailFolder folder) {
        return folder == null ? 0L : MailFacade.getDatabaseManager().getDBMailInfoModel().getUnReadCount(String.valueOf(folder.getId()));
    }

    private long totalCount = 0L;

    @Override
    public String getTitle() {
        return "自定义文件夹";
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


    List<FolderSwitcher> loadCustomFolders() {
        totalCount = 0;

        List<DBMailFolder> customerFolders = MailFacade.getDatabaseManager().getDBMailFolderModel().getCustomer();

        List<FolderSwitcher> folderSwitcherList = null;

        if (customerFolders != null && customerFolders.size() > 0) {

            folderSwitcherList = new ArrayList<FolderSwitcher>();

            for (int i = 0; i < customerFolders.size(); i++) {
                DBMailFolder folder = customerFolders.get(i);

                FolderSwitcher customerFolderSwitcher = new FolderSwitcher();
                if (folder != null) {

                    long unReadCount = getUnreadCount(folder);
                    totalCount += unReadCount;

                    customerFolderSwitcher.setCount(unReadCount);
                    customerFolderSwitcher.setTitle(folder.getLocalName());
                    customerFolderSwitcher.setType(2);
                    customerFolderSwitcher.setRelationId(folder.getId());
                    folderSwitcherList.add(customerFolderSwitcher);
                }
            }

        }

        return folderSwitcherList;

    }
}
