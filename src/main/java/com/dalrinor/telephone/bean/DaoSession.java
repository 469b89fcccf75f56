/*
 * Session holding the DBPhoneDao for one database, with its own copy of the DAO config so identity
 * caching is per session. getDBPhoneDao returns the same DAO on every call. clear empties the
 * cached entities without touching stored rows.
 */
package com.dalrinor.telephone.bean;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBPhoneDaoConfig;

    private final DBPhoneDao dBPhoneDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's registered config
        // and from other sessions.
        dBPhoneDaoConfig = daoConfigMap.get(DBPhoneDao.class).clone();
        dBPhoneDaoConfig.initIdentityScope(type);

        dBPhoneDao = new DBPhoneDao(dBPhoneDaoConfig, this);

        registerDao(DBPhone.class, dBPhoneDao);
    }

    public void clear() {
        dBPhoneDaoConfig.getIdentityScope().clear();
    }

    public DBPhoneDao getDBPhoneDao() {
        return dBPhoneDao;
    }

}
