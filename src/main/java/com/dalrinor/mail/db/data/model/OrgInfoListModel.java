package com.dalrinor.mail.db.data.model;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail.db.data.dao.DBMailInfoDao;
import com.dalrinor.mail.db.data.dao.DBOrgInfoMailDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The mails related to one department: those whose uid has a row of that department in the
 * DBOrgInfoMail table.
 */
public class OrgInfoListModel extends MailInfoListModel {

    private static OrgInfoListModel orgInfoListModel;

    public static OrgInfoListModel getInstance() {
        if (orgInfoListModel == null) {
            orgInfoListModel = new OrgInfoListModel();
        }
        return orgInfoListModel;
    }

    private QueryBuilder<DBMailInfo> queryOrg(String orgId) {
        QueryBuilder<DBOrgInfoMail> orgBuilder = MailDatabaseManager.getInstance().getReadableDatabase().getDBOrgInfoMailDao().queryBuilder();
        orgBuilder.where(DBOrgInfoMailDao.Properties.OrgId.eq(orgId));
        List<Long> uids = new ArrayList<>();
        for (DBOrgInfoMail orgInfoMail : orgBuilder.list()) {
            if (orgInfoMail.getUid() != null) {
                uids.add(orgInfoMail.getUid());
            }
        }
        QueryBuilder<DBMailInfo> builder = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        builder.where(DBMailInfoDao.Properties.Uid.in(uids));
        builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0));
        builder.orderDesc(DBMailInfoDao.Properties.SendDate);
        return builder;
    }

    @Override
    public List<DBMailInfo> getList(String orgId, long time, int page) {
        QueryBuilder<DBMailInfo> builder = queryOrg(orgId);
        builder.where(DBMailInfoDao.Properties.SendDate.ge(time));
        return builder.list();
    }

    @Override
    public long getNextPageTime(String orgId, long time, int page) {
        QueryBuilder<DBMailInfo> builder = queryOrg(orgId);
        builder.where(DBMailInfoDao.Properties.SendDate.lt(time));
        builder.limit(30);
        List<DBMailInfo> list = builder.list();
        if (list.size() > 0) {
            return list.get(list.size() - 1).getSendDate();
        }
        return time;
    }

    @Override
    public List<DBMailInfo> getTotalDataWithPage(String orgId, int page) {
        return getList(orgId, page);
    }

    @Override
    public List<DBMailInfo> getDataWithPageLimit(String orgId, int page) {
        if (page <= 0)
            page = 1;
        QueryBuilder<DBMailInfo> builder = queryOrg(orgId);
        builder.offset((page - 1) * 30);
        builder.limit(30);
        return builder.list();
    }

    @Override
    public List<DBMailInfo> getList(String orgId, int page) {
        if (page <= 0)
            page = 1;
        QueryBuilder<DBMailInfo> builder = queryOrg(orgId);
        builder.limit(page * 30);
        return builder.list();
    }

    @Override
    public List<DBMailInfo> getUnreadList(String orgId) {
        QueryBuilder<DBMailInfo> builder = queryOrg(orgId);
        builder.where(DBMailInfoDao.Properties.IsSeen.eq(0));
        return builder.list();
    }

    @Override
    public long getUnreadCount(String orgId) {
        QueryBuilder<DBMailInfo> builder = queryOrg(orgId);
        builder.where(DBMailInfoDao.Properties.IsSeen.eq(0));
        return builder.count();
    }

    @Override
    public long getCount(String orgId) {
        return queryOrg(orgId).count();
    }
}
