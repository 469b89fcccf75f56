package com.dalrinor.mail.db.data.model;

import com.dalrinor.mail.db.data.bean.DBMailInfo;

import java.util.List;

/**
 * The mails of one kind of list (system folder, star, sending, department), paged by 30.
 */
public abstract class MailInfoListModel {

    public abstract List<DBMailInfo> getList(String folderId, long time, int page);

    public abstract long getNextPageTime(String folderId, long time, int page);

    public abstract List<DBMailInfo> getTotalDataWithPage(String folderId, int page);

    public abstract List<DBMailInfo> getDataWithPageLimit(String folderId, int page);

    public abstract List<DBMailInfo> getList(String folderId, int page);

    public abstract List<DBMailInfo> getUnreadList(String folderId);

    public abstract long getUnreadCount(String folderId);

    public abstract long getCount(String folderId);

    /**
     * The mails of the folder whose content is not fetched yet.
     */
    public List<DBMailInfo> getUnfetch(String folderId, int page) {
        return DBMailInfoModel.getInstance().getUnFetchList(folderId);
    }
}
