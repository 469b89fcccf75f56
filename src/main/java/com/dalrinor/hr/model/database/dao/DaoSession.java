/*
 * Builds one greenDAO session over a SQLite database that holds the position DAO and the
 * roster-entity DAO. The constructor copies each DAO's shared config, gives the copy an identity
 * scope of the requested type, then creates and registers the DAO. clear empties both identity
 * scopes.
 */
package com.dalrinor.hr.model.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.hr.model.database.entity.DBPosition;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBPositionDaoConfig;
    private final DaoConfig dBRosterEntityDaoConfig;

    private final DBPositionDao dBPositionDao;
    private final DBRosterEntityDao dBRosterEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session, so the entry in
        // the shared map is left unchanged.
        dBPositionDaoConfig = daoConfigMap.get(DBPositionDao.class).clone();
        dBPositionDaoConfig.initIdentityScope(type);

        dBRosterEntityDaoConfig = daoConfigMap.get(DBRosterEntityDao.class).clone();
        dBRosterEntityDaoConfig.initIdentityScope(type);

        dBPositionDao = new DBPositionDao(dBPositionDaoConfig, this);
        dBRosterEntityDao = new DBRosterEntityDao(dBRosterEntityDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base session can route calls for
        // that entity to it.
        registerDao(DBPosition.class, dBPositionDao);
        registerDao(DBRosterEntity.class, dBRosterEntityDao);
    }
    
    public void clear() {
        dBPositionDaoConfig.getIdentityScope().clear();
        dBRosterEntityDaoConfig.getIdentityScope().clear();
    }

    public DBPositionDao getDBPositionDao() {
        return dBPositionDao;
    }

    public DBRosterEntityDao getDBRosterEntityDao() {
        return dBRosterEntityDao;
    }

}
