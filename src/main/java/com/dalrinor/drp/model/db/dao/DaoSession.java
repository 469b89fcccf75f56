/*
 * Builds one DAO for each of five entity types on a shared SQLite database and exposes each
 * through a getter. The constructor works in three passes, in order: clone each config and give it
 * an identity scope of the requested type, build each DAO from its config, then register each DAO
 * under its entity class. clear() later empties the identity scopes held by those five configs.
 */
package com.dalrinor.drp.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.drp.model.db.bean.DBDRPContact;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.dalrinor.drp.model.db.bean.DBInventory;
import com.dalrinor.drp.model.db.bean.DBInventoryLog;
import com.dalrinor.drp.model.db.bean.DBSupplier;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBSupplierDaoConfig;
    private final DaoConfig dBInventoryLogDaoConfig;
    private final DaoConfig dBDRPContactDaoConfig;
    private final DaoConfig dBInventoryDaoConfig;
    private final DaoConfig dBDRPStoreDaoConfig;

    private final DBSupplierDao dBSupplierDao;
    private final DBInventoryLogDao dBInventoryLogDao;
    private final DBDRPContactDao dBDRPContactDao;
    private final DBInventoryDao dBInventoryDao;
    private final DBDRPStoreDao dBDRPStoreDao;

    /**
     * The map must hold an entry for each of the five DAO classes; a missing entry makes get
     * return null, and the clone call then throws a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The entry is cloned before initIdentityScope, so the scope is set on this session's own
        // config object and not on the map's shared entry.
        dBSupplierDaoConfig = daoConfigMap.get(DBSupplierDao.class).clone();
        dBSupplierDaoConfig.initIdentityScope(type);

        dBInventoryLogDaoConfig = daoConfigMap.get(DBInventoryLogDao.class).clone();
        dBInventoryLogDaoConfig.initIdentityScope(type);

        dBDRPContactDaoConfig = daoConfigMap.get(DBDRPContactDao.class).clone();
        dBDRPContactDaoConfig.initIdentityScope(type);

        dBInventoryDaoConfig = daoConfigMap.get(DBInventoryDao.class).clone();
        dBInventoryDaoConfig.initIdentityScope(type);

        dBDRPStoreDaoConfig = daoConfigMap.get(DBDRPStoreDao.class).clone();
        dBDRPStoreDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its scope, because each DAO is built
        // from its config; passing this links each DAO to the session.
        dBSupplierDao = new DBSupplierDao(dBSupplierDaoConfig, this);
        dBInventoryLogDao = new DBInventoryLogDao(dBInventoryLogDaoConfig, this);
        dBDRPContactDao = new DBDRPContactDao(dBDRPContactDaoConfig, this);
        dBInventoryDao = new DBInventoryDao(dBInventoryDaoConfig, this);
        dBDRPStoreDao = new DBDRPStoreDao(dBDRPStoreDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's entity-based operations can
        // find the right DAO.
        registerDao(DBSupplier.class, dBSupplierDao);
        registerDao(DBInventoryLog.class, dBInventoryLogDao);
        registerDao(DBDRPContact.class, dBDRPContactDao);
        registerDao(DBInventory.class, dBInventoryDao);
        registerDao(DBDRPStore.class, dBDRPStoreDao);
    }
    
    /**
     * Empties the cached entities in all five identity scopes; rows already stored in the database
     * are not touched.
     */
    public void clear() {
        dBSupplierDaoConfig.getIdentityScope().clear();
        dBInventoryLogDaoConfig.getIdentityScope().clear();
        dBDRPContactDaoConfig.getIdentityScope().clear();
        dBInventoryDaoConfig.getIdentityScope().clear();
        dBDRPStoreDaoConfig.getIdentityScope().clear();
    }

    public DBDRPContactDao getDBDRPContactDao() {
        return dBDRPContactDao;
    }

    public DBDRPStoreDao getDBDRPStoreDao() {
        return dBDRPStoreDao;
    }

    public DBInventoryDao getDBInventoryDao() {
        return dBInventoryDao;
    }

    public DBInventoryLogDao getDBInventoryLogDao() {
        return dBInventoryLogDao;
    }

    public DBSupplierDao getDBSupplierDao() {
        return dBSupplierDao;
    }

}
