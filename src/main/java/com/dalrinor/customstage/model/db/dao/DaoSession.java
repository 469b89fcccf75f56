/*
 * Bundles one DAO per table for a single session. The constructor clones each DaoConfig from the
 * master's map before giving it an identity scope, so each session keeps its own entity cache
 * while sharing the database. clear empties those caches, and the three getters return the DAOs
 * built in the constructor.
 */
package com.dalrinor.customstage.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.customstage.model.db.bean.DBIcon;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig dBIconDaoConfig;
    private final DaoConfig dBMenuDaoConfig;
    private final DaoConfig dBMenuGroupDaoConfig;
    private final DBIconDao dBIconDao;
    private final DBMenuDao dBMenuDao;
    private final DBMenuGroupDao dBMenuGroupDao;
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloned so that initIdentityScope affects only this session. A class the master did not
        // register gives null here and throws at clone.
        dBIconDaoConfig = daoConfigMap.get(DBIconDao.class).clone();
        dBIconDaoConfig.initIdentityScope(type);
        dBMenuDaoConfig = daoConfigMap.get(DBMenuDao.class).clone();
        dBMenuDaoConfig.initIdentityScope(type);
        dBMenuGroupDaoConfig = daoConfigMap.get(DBMenuGroupDao.class).clone();
        dBMenuGroupDaoConfig.initIdentityScope(type);
        dBIconDao = new DBIconDao(dBIconDaoConfig, this);
        dBMenuDao = new DBMenuDao(dBMenuDaoConfig, this);
        dBMenuGroupDao = new DBMenuGroupDao(dBMenuGroupDaoConfig, this);
        // Lets the base session's generic methods find the DAO by entity class.
        registerDao(DBIcon.class, dBIconDao);
        registerDao(DBMenu.class, dBMenuDao);
        registerDao(DBMenuGroup.class, dBMenuGroupDao);
    }

    /**
     * Discards cached entities only; database rows are untouched, and later loads read them again.
     */
    public void clear() {
        dBIconDaoConfig.getIdentityScope().clear();
        dBMenuDaoConfig.getIdentityScope().clear();
        dBMenuGroupDaoConfig.getIdentityScope().clear();
    }
    public DBIconDao getDBIconDao() {
        return dBIconDao;
    }
    public DBMenuDao getDBMenuDao() {
        return dBMenuDao;
    }
    public DBMenuGroupDao getDBMenuGroupDao() {
        return dBMenuGroupDao;
    }
}
