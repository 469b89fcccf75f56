package com.dalrinor.workspace.card.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;
import com.dalrinor.workspace.card.model.db.bean.DBSecretaryCardMessage;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Holds one DAO per entity type, all sharing this session's database and identity scope. The
 * constructor clones each DAO's config from the master's map and gives the clone its own identity
 * cache of the requested type. It then builds the DAO on that clone and registers it under its
 * entity class, so sessions made from one DaoMaster never share cached entities. clear empties all
 * three caches.
 */
public class DaoSession extends AbstractDaoSession {

    private final DBCardMessageDao dBCardMessageDao;

    private final DBWCGroupDao dBWCGroupDao;

    private final DBSecretaryCardMessageDao dBSecretaryCardMessageDao;

    private final DaoConfig dBCardMessageDaoConfig;
    private final DaoConfig dBWCGroupDaoConfig;
    private final DaoConfig dBSecretaryCardMessageDaoConfig;


    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);


        // The map must hold every DAO class; a missing one returns null, and clone then throws
        // NullPointerException. Cloning leaves the master's shared config untouched when this
        // session sets an identity scope on its copy.
        dBCardMessageDaoConfig = daoConfigMap.get(DBCardMessageDao.class).clone();
        dBCardMessageDaoConfig.initIdentityScope(type);

        dBWCGroupDaoConfig = daoConfigMap.get(DBWCGroupDao.class).clone();
        dBWCGroupDaoConfig.initIdentityScope(type);

        dBSecretaryCardMessageDaoConfig = daoConfigMap.get(DBSecretaryCardMessageDao.class).clone();
        dBSecretaryCardMessageDaoConfig.initIdentityScope(type);

        dBCardMessageDao = new DBCardMessageDao(dBCardMessageDaoConfig, this);
        dBWCGroupDao = new DBWCGroupDao(dBWCGroupDaoConfig, this);
        dBSecretaryCardMessageDao = new DBSecretaryCardMessageDao(dBSecretaryCardMessageDaoConfig, this);

        registerDao(DBCardMessage.class, dBCardMessageDao);
        registerDao(DBWCGroup.class, dBWCGroupDao);
        registerDao(DBSecretaryCardMessage.class, dBSecretaryCardMessageDao);
    }
    
    /**
     * Only the in-memory identity caches are emptied; rows in the database stay as they are.
     */
    public void clear() {
        dBCardMessageDaoConfig.getIdentityScope().clear();
        dBWCGroupDaoConfig.getIdentityScope().clear();
        dBSecretaryCardMessageDaoConfig.getIdentityScope().clear();
    }

    public DBCardMessageDao getDBCardMessageDao() {
        return dBCardMessageDao;
    }

    public DBSecretaryCardMessageDao getDBSecretaryCardMessageDao() {
        return dBSecretaryCardMessageDao;
    }

    public DBWCGroupDao getDBWCGroupDao() {
        return dBWCGroupDao;
    }

}
