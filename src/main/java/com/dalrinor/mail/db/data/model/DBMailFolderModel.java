/*
 * Maintains the mail folder table and the per-id cache inherited from DBModel. A full folder sync
 * replaces the whole table inside a task submitted to the database manager, and keys every folder
 * by the MD5 of its display name. The same hash lets a lookup by name go straight to the primary
 * key. Readers can fetch all folders or one group ordered by the Order column, a single folder
 * through the cache, or the first folder whose attribute text contains a given string.
 */
package com.dalrinor.mail.db.data.model;

import app.log.Md5Util;

import android.text.TextUtils;
import android.util.Log;

import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.dao.DBMailFolderDao;
import com.dalrinor.mail.listener.DBListenerAdapter;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailFacade;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DBMailFolderModel extends DBModel {

    private static DBMailFolderModel dbMailFolderModel = null;

    public static DBMailFolderModel getInstance() {
        if (dbMailFolderModel == null) {
            dbMailFolderModel = new DBMailFolderModel();
        }
        return dbMailFolderModel;
    }

    /**
     * Work happens inside the submitted task, not on the caller's thread. The listener must not be
     * null. It receives the original list, null entries included, after the insert.
     */
    public void insertOrReplaceInTx(final List<DBMailFolder> list, final DBListenerAdapter listener) {
        MailFacade.getDatabaseManager().submit(new Runnable() {
            @Override
            public void run() {
                // Clearing first means folders missing from the new list are removed. Two folders
                // with the same display name hash to one id, so only the later one survives
                // insertOrReplace.
                MailFacade.getDatabaseManager().getWritableDatabase().getDBMailFolderDao().deleteAll();
                List<DBMailFolder> folders = new ArrayList<DBMailFolder>();
                for (DBMailFolder folder : list) {
                    if (folder != null) {
                        folder.setId(setId(folder.getDisplayName()));
                        setCache(folder.getId(), folder);
                        folders.add(folder);
                    }
                }
                MailFacade.getDatabaseManager().getWritableDatabase().getDBMailFolderDao().insertOrReplaceInTx(folders);
                listener.onSuccess(list);
            }
        });
    }

    /**
     * 以文件夹名称的MD5作为唯一id
     */
    public String setId(String name) {
        return Md5Util.md5(name);
    }
    /**
     * 获取所有的文件夹
     */
    public List<DBMailFolder> getAll() {
        QueryBuilder<DBMailFolder> qb = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailFolderDao().queryBuilder();
        qb.orderAsc(DBMailFolderDao.Properties.Order);
        List<DBMailFolder> list = qb.build().list();
        return list;

    }

    /**
     * 获取默认文件夹
     */
    public List<DBMailFolder> getSystem() {
        QueryBuilder<DBMailFolder> qb = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailFolderDao().queryBuilder();
        qb.where(DBMailFolderDao.Properties.GroupId.eq(MailFolderManager.defaultGroupId));
        qb.orderAsc(DBMailFolderDao.Properties.Order);
        List<DBMailFolder> list = qb.build().list();
        return list;
    }

    /**
     * 获取自定义文件夹
     */
    public List<DBMailFolder> getCustomer() {
        QueryBuilder<DBMailFolder> qb = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailFolderDao().queryBuilder();
        qb.where(DBMailFolderDao.Properties.GroupId.eq(MailFolderManager.otherGroupId));
        qb.orderAsc(DBMailFolderDao.Properties.Order);
        List<DBMailFolder> list = qb.build().list();
        return list;
    }

    /**
     * 指定文件夹获取
     */
    public DBMailFolder getInfo(String id) {
        DBMailFolder t = null;
        // A null or empty id returns null. Otherwise the cache is checked first, and on a miss the
        // row is loaded by primary key and the result is cached.
        if (!TextUtils.isEmpty(id)) {
            t = getCache(id, DBMailFolder.class);
            if (t == null) {
                Log.e("mail", "dbmailfolder get info");
                t = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailFolderDao().load(id);
                setCache(id, t);
            }
        }
        return t;
    }
    /**
     * 根据文件夹属性模糊查找文件夹信息
     */
    public DBMailFolder getInfoByAttr(String path) {
        if (path == null) {
            return null;
        }
        QueryBuilder<DBMailFolder> qb = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailFolderDao().queryBuilder();
        // The path is placed into the pattern unescaped, so any % or _ in it also act as LIKE
        // wildcards. For example, path "Sent" matches any attribute text containing "Sent".
        qb.where(DBMailFolderDao.Properties.Attr.like("%" + path + "%"));
        qb.offset(0);
        // No ordering is set, so when several folders match, the database decides which one is
        // returned.
        qb.limit(1);
        List<DBMailFolder> list = qb.build().list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
    /**
     * 根据文件夹名称查找文件夹信息
     */
    public DBMailFolder getInfoByName(String name) {
        if (name == null) {
            return null;
        }
        // The name is hashed the same way insertOrReplaceInTx keys folders by display name, so
        // this is a primary-key lookup that uses getInfo's cache.
        return getInfo(setId(name));
    }

    @Override
    public String getTablename() {
        return "DBMailFolder";
    }

}
