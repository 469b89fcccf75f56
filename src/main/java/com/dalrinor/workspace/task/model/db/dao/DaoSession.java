package com.dalrinor.workspace.task.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.db.bean.DBSubordinatesTaskList;
import com.dalrinor.workspace.task.model.db.bean.DBTaskCommenList;
import com.dalrinor.workspace.task.model.db.bean.DBTaskLogList;

import de.greenrobot.dao.a.a;
import de.greenrobot.dao.a_2;
import de.greenrobot.dao.c;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Holds one DAO per entity table, and each DAO is built with this session as its second
 * constructor argument.
 */
public class DaoSession extends c {

    private final a dBMyTaskListDaoConfig;
    private final a dBTaskLogListDaoConfig;
    private final a dBSubordinatesTaskListDaoConfig;
    private final a dBTaskCommenListDaoConfig;

    private final DBMyTaskListDao dBMyTaskListDao;
    private final DBTaskLogListDao dBTaskLogListDao;
    private final DBSubordinatesTaskListDao dBSubordinatesTaskListDao;
    private final DBTaskCommenListDao dBTaskCommenListDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // daoConfigMap must contain an entry for each of the four DAO classes. If one is missing,
        // get returns null and this constructor throws NullPointerException. Every config is
        // prepared before the DAO that takes it is constructed.
        dBMyTaskListDaoConfig = daoConfigMap.get(DBMyTaskListDao.class).a();
        dBMyTaskListDaoConfig.a(type);

        dBTaskLogListDaoConfig = daoConfigMap.get(DBTaskLogListDao.class).a();
        dBTaskLogListDaoConfig.a(type);

        dBSubordinatesTaskListDaoConfig = daoConfigMap.get(DBSubordinatesTaskListDao.class).a();
        dBSubordinatesTaskListDaoConfig.a(type);

        dBTaskCommenListDaoConfig = daoConfigMap.get(DBTaskCommenListDao.class).a();
        dBTaskCommenListDaoConfig.a(type);

        dBMyTaskListDao = new DBMyTaskListDao(dBMyTaskListDaoConfig, this);
        dBTaskLogListDao = new DBTaskLogListDao(dBTaskLogListDaoConfig, this);
        dBSubordinatesTaskListDao = new DBSubordinatesTaskListDao(dBSubordinatesTaskListDaoConfig, this);
        dBTaskCommenListDao = new DBTaskCommenListDao(dBTaskCommenListDaoConfig, this);

        registerDao(DBMyTaskList.class, dBMyTaskListDao);
        registerDao(DBTaskLogList.class, dBTaskLogListDao);
        registerDao(DBSubordinatesTaskList.class, dBSubordinatesTaskListDao);
        registerDao(DBTaskCommenList.class, dBTaskCommenListDao);
    }
    
    /**
     * Makes the same call on all four configs, so any DAO added to this session needs a matching
     * line here.
     */
    public void clear() {
        dBMyTaskListDaoConfig.b().a();
        dBTaskLogListDaoConfig.b().a();
        dBSubordinatesTaskListDaoConfig.b().a();
        dBTaskCommenListDaoConfig.b().a();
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
