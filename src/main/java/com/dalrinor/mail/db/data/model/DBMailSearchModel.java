/*
 * Keeps the list of search scopes, each a relation type plus a relation id, in the mail-search
 * table. Reads return the stored rows for a type, or build default rows when that type has none.
 * Writes replace the whole table with the given list.
 */
package com.dalrinor.mail.db.data.model;

import app.log.Md5Util;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailSearch;
import com.dalrinor.mail.db.data.dao.DBMailSearchDao;
import com.dalrinor.mail.listener.DBListenerAdapter;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.user.model.database.entity.DBUserDept;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class DBMailSearchModel extends DBModel {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static DBMailSearchModel dbMailSearchModel;

    public static DBMailSearchModel getInstance() {
        if (dbMailSearchModel == null) {
            dbMailSearchModel = new DBMailSearchModel();
        }
        return dbMailSearchModel;
    }

    @Override
    public String getTablename() {
        // The DAO's table name, which DBModel uses as the last folder of the cache path.
        return MailDatabaseManager.getInstance().getReadableDatabase().getDBMailSearchDao().getTablename();
    }

    public List<DBMailSearch> getAll() {
        return MailDatabaseManager.getInstance().getReadableDatabase().getDBMailSearchDao().loadAll();
    }

    /**
     * Returns the stored rows for one relation type, or default rows when none are stored.
     */
    public List<DBMailSearch> getDbMailSearch(int relationType) {
        QueryBuilder<DBMailSearch> builder = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailSearchDao().queryBuilder();
        builder.where(DBMailSearchDao.Properties.RelationType.eq(relationType), new WhereCondition[0]);
        List<DBMailSearch> list = builder.build().list();
        // The default rows are built only in memory and are not stored.
        if (list == null || list.size() == 0) {
            list = new ArrayList<DBMailSearch>();
            // Type 1 defaults to the inbox folder, type 3 to one row for each department of the
            // current user, and any other type gives an empty list.
            switch (relationType) {
                case 1:
                    DBMailSearch mail = new DBMailSearch();
                    mail.setRelationType(relationType);
                    mail.setRelationId(MailFolderManager.getInboxFolder().getId());
                    list.add(mail);
                    break;
                case 3:
                    List<DBUserDept> deptList = MailUserUtils.getCurrentUserDeptList();
                    for (DBUserDept dept : deptList) {
                        DBMailSearch mail1 = new DBMailSearch();
                        mail1.setRelationType(relationType);
                        mail1.setRelationId("" + dept.getDept_id());
                        list.add(mail1);
                    }
                    break;
            }

        }
        return list;
    }

    public void insertOrReplaceInTx(final List<DBMailSearch> list, final DBListenerAdapter listener) {
        for (DBMailSearch search : list) {
            // The int type and the string id are joined as text before hashing, so type 3 with id
            // "12" hashes "312".
            search.setId(Md5Util.md5(search.getRelationType() + search.getRelationId()));
        }
        MailDatabaseManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Every existing row is deleted before the insert, so the saved list becomes the
                // full content of the table.
                MailDatabaseManager.getInstance().getWritableDatabase().getDBMailSearchDao().deleteAll();
                MailDatabaseManager.getInstance().getWritableDatabase().getDBMailSearchDao().insertOrReplaceInTx(list);
                listener.onSuccess(list);
            }
        });
    }

}
