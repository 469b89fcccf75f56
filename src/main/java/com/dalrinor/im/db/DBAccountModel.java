/*
 * Stores mail account records in a greenDAO table keyed by username and tracks the last used
 * account in the inherited cache. insertOrReplace looks up an existing row with the same username
 * and reuses its id, so the write replaces that row instead of adding a second one; it also caches
 * the account under its username. getUse, setUsed and clearUsed all work on one fixed hashed key,
 * and checkSmtp reads that entry to decide whether the SMTP settings are complete.
 */
package com.dalrinor.im.db;

import android.text.TextUtils;

import com.dalrinor.im.db.bean.DBAccount;
import com.dalrinor.im.db.dao.DBAccountDao;
import com.telnozo.utils.MD5;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DBAccountModel extends DBModel {

    private static DBAccountModel dbAccountModel;

    /**
     * Creates the shared instance on first call; synchronized so that two threads calling at once
     * can't each create one.
     */
    public static synchronized DBAccountModel getInstance() {
        if (dbAccountModel == null) {
            dbAccountModel = new DBAccountModel();
        }
        return dbAccountModel;
    }

    @Override
    public String getTablename() {
        return DataBaseManager.getInstance().getDaoSession().getDBAccountDao().getTablename();
    }

    private DBAccountDao getDbAccountDao() {
        return DataBaseManager.getInstance().getDaoSession().getDBAccountDao();
    }

    public long insertOrReplace(DBAccount dbAccount) {
        QueryBuilder<DBAccount> queryBuilder = getDbAccountDao().queryBuilder().where(
                DBAccountDao.Properties.Username.eq(dbAccount.getUsername()));
        List<DBAccount> accounts = queryBuilder.build().list();
        // If several rows match the username, only the first row's id is reused.
        if (accounts != null && accounts.size() > 0) {
            dbAccount.setId(accounts.get(0).getId());
        }
        setCache(dbAccount.getUsername(), dbAccount);
        return getDbAccountDao().insertOrReplace(dbAccount);
    }

    //最后使用的账号
    public DBAccount getUse() {
        return getCache(useKey(), DBAccount.class);
    }

    private String useKey() {
        return MD5.Md5("mailIsUsed");
    }

    public void setUsed(DBAccount account) {
        setCache(useKey(), account);
    }

    public void clearUsed() {
        removeCache(useKey());
    }

    public boolean checkSmtp() {
        DBAccount account = getUse();
        // An empty or null host counts as missing, as does a null port or SSL flag; any one of
        // these makes the result false.
        if (account == null || TextUtils.isEmpty(account.getSMTPHost())
                || account.getSMTPPort() == null
                || account.getSMTPSSL() == null) {
            return false;
        }
        return true;
    }

}
