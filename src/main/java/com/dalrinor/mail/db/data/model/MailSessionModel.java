package com.dalrinor.mail.db.data.model;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.dao.DBMailInfoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

/**
 * The mails of a folder that belong to given conversations (session ids), newest first.
 */
public class MailSessionModel {

    private static MailSessionModel mailSessionModel;

    public static MailSessionModel getInstance() {
        if (mailSessionModel == null) {
            mailSessionModel = new MailSessionModel();
        }
        return mailSessionModel;
    }

    public List<DBMailInfo> getList(String folderId, String sessionId) {
        return getList(folderId, Collections.singletonList(sessionId));
    }

    public List<DBMailInfo> getList(String folderId, List<String> sessionIds) {
        QueryBuilder<DBMailInfo> builder = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.FolderId.eq(folderId));
        builder.where(DBMailInfoDao.Properties.SessionId.in(sessionIds));
        builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0));
        builder.orderDesc(DBMailInfoDao.Properties.SendDate);
        return builder.list();
    }
}
