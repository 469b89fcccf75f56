/*
 * Per-session holder of DBCollectionDao, built from a clone of the master's config so that each
 * session gets its own identity scope of the requested type. clear() empties that scope and drops
 * cached entities, so later loads read from the database.
 */
package com.dalrinor.collect.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.collect.model.db.bean.DBCollection;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBCollectionDaoConfig;
    private final DBCollectionDao dBCollectionDao;


    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps sessions from sharing one identity scope; if DaoMaster has not registered
        // this DAO, get returns null and this line throws NullPointerException.
        dBCollectionDaoConfig = daoConfigMap.get(DBCollectionDao.class).clone();
        dBCollectionDaoConfig.initIdentityScope(type);

        dBCollectionDao = new DBCollectionDao(dBCollectionDaoConfig, this);

        // Registering by entity class lets the generic session methods find this DAO for
        // DBCollection objects.
        registerDao(DBCollection.class, dBCollectionDao);

    }

    public void clear() {
        dBCollectionDaoConfig.getIdentityScope().clear();
    }

    public DBCollectionDao getDBCollectionDao() {
        return dBCollectionDao;
    }

}
