/*
 * Sets up a greenDAO session around the single DBApprovalListDao, configured from the shared
 * config map. The constructor clones that DAO's config so the session gets its own identity scope
 * of the given type. It then builds the DAO on the clone and registers it for DBApprovalList so
 * the session's generic methods can find it. clear empties that scope's cached entities.
 */
package com.dalrinor.workspace.oa.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBApprovalListDaoConfig;

    private final DBApprovalListDao dBApprovalListDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        dBApprovalListDaoConfig = daoConfigMap.get(DBApprovalListDao.class).clone();
        dBApprovalListDaoConfig.initIdentityScope(type);

        dBApprovalListDao = new DBApprovalListDao(dBApprovalListDaoConfig, this);

        registerDao(DBApprovalList.class, dBApprovalListDao);
    }

    public void clear() {
        dBApprovalListDaoConfig.getIdentityScope().clear();
    }

    public DBApprovalListDao getDBApprovalListDao() {
        return dBApprovalListDao;
    }

}
