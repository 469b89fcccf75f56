/*
 * Session object that owns one DAO for each of the two entity types. The constructor copies the
 * shared DaoConfig for each DAO and gives the copy an identity scope of the requested type. It
 * then builds the DAO on that copy and registers it under its entity class. clear empties those
 * scopes, and the getters hand out the DAOs.
 */
package com.dalrinor.workspace.attendance.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.workspace.attendance.model.db.bean.DBMyAttendanceList;
import com.dalrinor.workspace.attendance.model.db.bean.DBOutWorkAttendanceList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBMyAttendanceListDaoConfig;
    private final DaoConfig dBOutWorkAttendanceListDaoConfig;

    private final DBMyAttendanceListDao dBMyAttendanceListDao;
    private final DBOutWorkAttendanceListDao dBOutWorkAttendanceListDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map. A map with no entry for the DAO class makes get return null, and the clone
        // call then throws NullPointerException.
        dBMyAttendanceListDaoConfig = daoConfigMap.get(DBMyAttendanceListDao.class).clone();
        dBMyAttendanceListDaoConfig.initIdentityScope(type);

        dBOutWorkAttendanceListDaoConfig = daoConfigMap.get(DBOutWorkAttendanceListDao.class).clone();
        dBOutWorkAttendanceListDaoConfig.initIdentityScope(type);

        dBMyAttendanceListDao = new DBMyAttendanceListDao(dBMyAttendanceListDaoConfig, this);
        dBOutWorkAttendanceListDao = new DBOutWorkAttendanceListDao(dBOutWorkAttendanceListDaoConfig, this);

        // Registration lets the base session's generic entity methods find the right DAO by the
        // entity's class.
        registerDao(DBMyAttendanceList.class, dBMyAttendanceListDao);
        registerDao(DBOutWorkAttendanceList.class, dBOutWorkAttendanceListDao);
    }
    
    public void clear() {
        // Drops cached entities, so later loads build new objects from the database instead of
        // returning earlier instances.
        dBMyAttendanceListDaoConfig.getIdentityScope().clear();
        dBOutWorkAttendanceListDaoConfig.getIdentityScope().clear();
    }

    public DBMyAttendanceListDao getDBMyAttendanceListDao() {
        return dBMyAttendanceListDao;
    }

    public DBOutWorkAttendanceListDao getDBOutWorkAttendanceListDao() {
        return dBOutWorkAttendanceListDao;
    }

}
