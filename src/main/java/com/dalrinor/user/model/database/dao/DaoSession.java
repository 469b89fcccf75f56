/*
 * Opens one greenDAO session over a single SQLiteDatabase and holds the DAOs for four entity
 * types: user info, department, user-department and user-leader. The constructor clones each
 * type's DaoConfig from the shared map, gives the clone an identity scope of the requested type,
 * builds the DAO on that clone with this session, and registers the DAO under its entity class.
 * Because the configs are cloned, each session gets its own entity cache while the base configs
 * stay untouched. clear empties those four caches.
 */
package com.dalrinor.user.model.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserDept;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.database.entity.DBUserLeader;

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

    private final DaoConfig dBUserInfoDaoConfig;
    private final DaoConfig dBDepartmentDaoConfig;
    private final DaoConfig dBUserDeptDaoConfig;
    private final DaoConfig dBUserLeaderDaoConfig;

    private final DBUserInfoDao dBUserInfoDao;
    private final DBDepartmentDao dBDepartmentDao;
    private final DBUserDeptDao dBUserDeptDao;
    private final DBUserLeaderDao dBUserLeaderDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each of the four DAO classes must be a key in the map. If one is missing, get returns
        // null and the clone call throws a NullPointerException.
        dBUserInfoDaoConfig = daoConfigMap.get(DBUserInfoDao.class).clone();
        dBUserInfoDaoConfig.initIdentityScope(type);

        dBDepartmentDaoConfig = daoConfigMap.get(DBDepartmentDao.class).clone();
        dBDepartmentDaoConfig.initIdentityScope(type);

        dBUserDeptDaoConfig = daoConfigMap.get(DBUserDeptDao.class).clone();
        dBUserDeptDaoConfig.initIdentityScope(type);

        dBUserLeaderDaoConfig = daoConfigMap.get(DBUserLeaderDao.class).clone();
        dBUserLeaderDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have identity scopes, so each DAO starts
        // with its cache ready.
        dBUserInfoDao = new DBUserInfoDao(dBUserInfoDaoConfig, this);
        dBDepartmentDao = new DBDepartmentDao(dBDepartmentDaoConfig, this);
        dBUserDeptDao = new DBUserDeptDao(dBUserDeptDaoConfig, this);
        dBUserLeaderDao = new DBUserLeaderDao(dBUserLeaderDaoConfig, this);

        // Registration by entity class lets AbstractDaoSession's generic methods, such as insert
        // or load given an entity, find the matching DAO.
        registerDao(DBUserInfo.class, dBUserInfoDao);
        registerDao(DBDepartment.class, dBDepartmentDao);
        registerDao(DBUserDept.class, dBUserDeptDao);
        registerDao(DBUserLeader.class, dBUserLeaderDao);
    }
    
    /**
     * Only the cached objects are discarded, so later loads build fresh instances from the
     * database. Table rows are not touched.
     */
    public void clear() {
        dBUserInfoDaoConfig.getIdentityScope().clear();
        dBDepartmentDaoConfig.getIdentityScope().clear();
        dBUserDeptDaoConfig.getIdentityScope().clear();
        dBUserLeaderDaoConfig.getIdentityScope().clear();
    }

    public DBUserInfoDao getDBUserInfoDao() {
        return dBUserInfoDao;
    }

    public DBDepartmentDao getDBDepartmentDao() {
        return dBDepartmentDao;
    }

    public DBUserDeptDao getDBUserDeptDao() {
        return dBUserDeptDao;
    }

    public DBUserLeaderDao getDBUserLeaderDao() {
        return dBUserLeaderDao;
    }

}
