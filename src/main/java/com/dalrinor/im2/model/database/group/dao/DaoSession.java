/*
 * Holds the single DBGroupDao of one session. It is built from a private copy of the master's
 * DBGroup config, so its identity scope and the entities cached in it belong to this session only.
 */
package com.dalrinor.im2.model.database.group.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.im2.model.database.group.entity.DBGroup;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBGroupDaoConfig;

    private final DBGroupDao dBGroupDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope attaches a scope to this copy and not to the shared
        // config in DaoMaster's map.
        dBGroupDaoConfig = daoConfigMap.get(DBGroupDao.class).clone();
        dBGroupDaoConfig.initIdentityScope(type);

        dBGroupDao = new DBGroupDao(dBGroupDaoConfig, this);

        registerDao(DBGroup.class, dBGroupDao);
    }
    
    public void clear() {
        // Empties only the entity cache; database rows are untouched, and later loads build new
        // instances.
        dBGroupDaoConfig.getIdentityScope().clear();
    }

    public DBGroupDao getDBGroupDao() {
        return dBGroupDao;
    }

}
