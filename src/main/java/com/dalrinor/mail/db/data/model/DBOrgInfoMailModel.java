package com.dalrinor.mail.db.data.model;

import android.database.Cursor;
import android.text.TextUtils;

import app.log.Md5Util;

import com.dalrinor.mail.bean.OrgInfoStat;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail.db.data.dao.DBMailInfoDao;
import com.dalrinor.mail.db.data.dao.DBOrgInfoMailDao;
import com.dalrinor.mail2.model.MailUserUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Relates mails to the departments of their senders: one row per department member address and
 * mail sent from it.
 */
public class DBOrgInfoMailModel {

    private static DBOrgInfoMailModel dbOrgInfoMailModel;

    public static DBOrgInfoMailModel getInstance() {
        if (dbOrgInfoMailModel == null) {
            dbOrgInfoMailModel = new DBOrgInfoMailModel();
        }
        return dbOrgInfoMailModel;
    }

    /**
     * Rebuilds the relation table on the database thread from the department members' addresses
     * and the stored mails.
     */
    public void addRelations() {
        MailDatabaseManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                List<DBOrgInfoMail> relations = new ArrayList<>();
                List<DBOrgInfoMail> orgs = MailUserUtils.getOrgList();
                QueryBuilder<DBMailInfo> builder = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
                builder.where(DBMailInfoDao.Properties.IsDeleted.eq(0));
                for (DBMailInfo info : builder.list()) {
                    for (DBOrgInfoMail org : orgs) {
                        if (org.getEmail() != null && org.getEmail().equalsIgnoreCase(info.getFromAddrs())) {
                            DBOrgInfoMail relation = new DBOrgInfoMail(Md5Util.md5(org.getId() + "-" + info.getId()), org.getUserId(),
                                    org.getEmail(), org.getOrgId(), org.getOrgName(), info.getUid(), info.getIsSeen());
                            relations.add(relation);
                        }
                    }
                }
                DBOrgInfoMailDao dao = MailDatabaseManager.getInstance().getWritableDatabase().getDBOrgInfoMailDao();
                dao.deleteAll();
                dao.insertOrReplaceInTx(orgs);
                dao.insertOrReplaceInTx(relations);
            }
        });
    }

    /**
     * The unread mail count of each department.
     */
    public List<OrgInfoStat> getOrgStat() {
        List<OrgInfoStat> list = new ArrayList<>();
        String sql = "select ORG_ID, ORG_NAME, count(UID) NUMBER from DBOrgInfoMail where UID is not null and IS_SEEN=? group by ORG_ID";
        Cursor cursor = MailDatabaseManager.getInstance().getReadableDatabase().getDatabase().rawQuery(sql, new String[]{"0"});
        while (cursor.moveToNext()) {
            list.add(new OrgInfoStat(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return list;
    }

    /**
     * The user id of the department member with this address, or null.
     */
    public String getRelationUid(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        QueryBuilder<DBOrgInfoMail> builder = MailDatabaseManager.getInstance().getReadableDatabase().getDBOrgInfoMailDao().queryBuilder();
        builder.where(DBOrgInfoMailDao.Properties.Email.eq(address));
        builder.limit(1);
        List<DBOrgInfoMail> list = builder.list();
        return list.size() > 0 ? list.get(0).getUserId() : null;
    }
}
