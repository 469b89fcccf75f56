package com.dalrinor.workspace.task2.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import com.dalrinor.workspace.task2.model.db.bean.DBTask;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskCommenList;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskLogList;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBTaskDaoConfig;
    private final DaoConfig dBTaskCommenListDaoConfig;
    private final DaoConfig dBTaskLogListDaoConfig;
    private final DaoConfig dBTaskTagDaoConfig;

    private final DBTaskDao dBTaskDao;
    private final DBTaskCommenListDao dBTaskCommenListDao;
    private final DBTaskLogListDao dBTaskLogListDao;
    private final DBTaskTagDao dBTaskTagDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        dBTaskDaoConfig = daoConfigMap.get(DBTaskDao.class).clone();
        dBTaskDaoConfig.initIdentityScope(type);

        dBTaskCommenListDaoConfig = daoConfigMap.get(DBTaskCommenListDao.class).clone();
        dBTaskCommenListDaoConfig.initIdentityScope(type);

        dBTaskLogListDaoConfig = daoConfigMap.get(DBTaskLogListDao.class).clone();
        dBTaskLogListDaoConfig.initIdentityScope(type);

        dBTaskTagDaoConfig = daoConfigMap.get(DBTaskTagDao.class).clone();
        dBTaskTagDaoConfig.initIdentityScope(type);

        dBTaskDao = new DBTaskDao(dBTaskDaoConfig, this);
        dBTaskCommenListDao = new DBTaskCommenListDao(dBTaskCommenListDaoConfig, this);
        dBTaskLogListDao = new DBTaskLogListDao(dBTaskLogListDaoConfig, this);
        dBTaskTagDao = new DBTaskTagDao(dBTaskTagDaoConfig, this);

        registerDao(DBTask.class, dBTaskDao);
        registerDao(DBTaskCommenList.class, dBTaskCommenListDao);
        registerDao(DBTaskLogList.class, dBTaskLogListDao);
        registerDao(DBTaskTag.class, dBTaskTagDao);
    }
    
    public void clear() {
        dBTaskDaoConfig.getIdentityScope().clear();
        dBTaskCommenListDaoConfig.getIdentityScope().clear();
        dBTaskLogListDaoConfig.getIdentityScope().clear();
        dBTaskTagDaoConfig.getIdentityScope().clear();
    }

    public DBTaskDao getDBTaskDao() {
        return dBTaskDao;
    }

    public DBTaskCommenListDao getDBTaskCommenListDao() {
        return dBTaskCommenListDao;
    }

    public DBTaskLogListDao getDBTaskLogListDao() {
        return dBTaskLogListDao;
    }

    public DBTaskTagDao getDBTaskTagDao() {
        return dBTaskTagDao;
    }

}
