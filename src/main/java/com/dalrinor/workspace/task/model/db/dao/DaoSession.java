/*
 * Creates and holds one DAO for each of four task-related entity types, all working on one
 * SQLiteDatabase. The constructor copies each DAO's config from the map, sets up an identity scope
 * of the given type on the copy, builds the DAO with that copy and this session, then registers it
 * under its entity class. The copies are kept so that clear can empty their identity scopes later.
 */
package com.dalrinor.workspace.task.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.db.bean.DBSubordinatesTaskList;
import com.dalrinor.workspace.task.model.db.bean.DBTaskCommenList;
import com.dalrinor.workspace.task.model.db.bean.DBTaskLogList;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies, each with its identity scope set up for the type given to the
     * constructor.
     */
    private final DaoConfig dBMyTaskListDaoConfig;
    private final DaoConfig dBTaskLogListDaoConfig;
    private final DaoConfig dBSubordinatesTaskListDaoConfig;
    private final DaoConfig dBTaskCommenListDaoConfig;

    private final DBMyTaskListDao dBMyTaskListDao;
    private final DBTaskLogListDao dBTaskLogListDao;
    private final DBSubordinatesTaskListDao dBSubordinatesTaskListDao;
    private final DBTaskCommenListDao dBTaskCommenListDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each of the four DAO classes, or get returns null and
        // clone throws. Cloning keeps the identity scope created next on this session's copy, so
        // two sessions built from one map do not share cached entities.
        dBMyTaskListDaoConfig = daoConfigMap.get(DBMyTaskListDao.class).clone();
        dBMyTaskListDaoConfig.initIdentityScope(type);

        dBTaskLogListDaoConfig = daoConfigMap.get(DBTaskLogListDao.class).clone();
        dBTaskLogListDaoConfig.initIdentityScope(type);

        dBSubordinatesTaskListDaoConfig = daoConfigMap.get(DBSubordinatesTaskListDao.class).clone();
        dBSubordinatesTaskListDaoConfig.initIdentityScope(type);

        dBTaskCommenListDaoConfig = daoConfigMap.get(DBTaskCommenListDao.class).clone();
        dBTaskCommenListDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO takes its
        // config at construction.
        dBMyTaskListDao = new DBMyTaskListDao(dBMyTaskListDaoConfig, this);
        dBTaskLogListDao = new DBTaskLogListDao(dBTaskLogListDaoConfig, this);
        dBSubordinatesTaskListDao = new DBSubordinatesTaskListDao(dBSubordinatesTaskListDaoConfig, this);
        dBTaskCommenListDao = new DBTaskCommenListDao(dBTaskCommenListDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic entity methods can route an
        // entity to the right DAO.
        registerDao(DBMyTaskList.class, dBMyTaskListDao);
        registerDao(DBTaskLogList.class, dBTaskLogListDao);
        registerDao(DBSubordinatesTaskList.class, dBSubordinatesTaskListDao);
        registerDao(DBTaskCommenList.class, dBTaskCommenListDao);
    }
    
    public void clear() {
        // Empties only the in-memory identity caches; database rows are untouched, and later loads
        // build new entity instances.
        dBMyTaskListDaoConfig.getIdentityScope().clear();
        dBTaskLogListDaoConfig.getIdentityScope().clear();
        dBSubordinatesTaskListDaoConfig.getIdentityScope().clear();
        dBTaskCommenListDaoConfig.getIdentityScope().clear();
    }

    public DBMyTaskListDao getDBMyTaskListDao() {
        return dBMyTaskListDao;
    }

    public DBTaskLogListDao getDBTaskLogListDao() {
        return dBTaskLogListDao;
    }

    public DBSubordinatesTaskListDao getDBSubordinatesTaskListDao() {
        return dBSubordinatesTaskListDao;
    }

    public DBTaskCommenListDao getDBTaskCommenListDao() {
        return dBTaskCommenListDao;
    }

}
