/*
 * Holds one greenDAO session over a SQLiteDatabase and gives it DAOs for DBProduct and
 * DBProductCategory. The constructor works in a fixed order for each entity. It clones the shared
 * DaoConfig from the map, sets that config's identity scope to the requested type, builds the DAO
 * on it, and registers the DAO by entity class so the base session can route entity calls to it.
 * clear() empties both identity scopes and drops cached entities without touching the database.
 */
package com.dalrinor.product.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.product.model.db.bean.DBProductCategory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBProductDaoConfig;
    private final DaoConfig dBProductCategoryDaoConfig;

    private final DBProductDao dBProductDao;
    private final DBProductCategoryDao dBProductCategoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each DAO class must have an entry in daoConfigMap. Without one, get returns null and
        // this line throws NullPointerException before any DAO is built.
        dBProductDaoConfig = daoConfigMap.get(DBProductDao.class).clone();
        dBProductDaoConfig.initIdentityScope(type);

        dBProductCategoryDaoConfig = daoConfigMap.get(DBProductCategoryDao.class).clone();
        dBProductCategoryDaoConfig.initIdentityScope(type);

        dBProductDao = new DBProductDao(dBProductDaoConfig, this);
        dBProductCategoryDao = new DBProductCategoryDao(dBProductCategoryDaoConfig, this);

        registerDao(DBProduct.class, dBProductDao);
        registerDao(DBProductCategory.class, dBProductCategoryDao);
    }
    
    public void clear() {
        dBProductDaoConfig.getIdentityScope().clear();
        dBProductCategoryDaoConfig.getIdentityScope().clear();
    }

    public DBProductCategoryDao getDBProductCategoryDao() {
        return dBProductCategoryDao;
    }

    public DBProductDao getDBProductDao() {
        return dBProductDao;
    }
    
}
