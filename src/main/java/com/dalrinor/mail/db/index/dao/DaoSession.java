/*
 * greenDAO session that holds the single DAO for DBMailIndex rows. The constructor clones the DAO
 * config handed over for DBMailIndexDao and gives the clone an identity scope of the requested
 * type. It then builds DBMailIndexDao on that clone and registers it for DBMailIndex, so generic
 * session calls find it. clear empties that identity scope.
 */
package com.dalrinor.mail.db.index.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.mail.db.index.bean.DBMailIndex;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBMailIndexDaoConfig;

    private final DBMailIndexDao dBMailIndexDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up next belongs to this session's own config
        // object.
        dBMailIndexDaoConfig = daoConfigMap.get(DBMailIndexDao.class).clone();
        dBMailIndexDaoConfig.initIdentityScope(type);

        dBMailIndexDao = new DBMailIndexDao(dBMailIndexDaoConfig, this);

        registerDao(DBMailIndex.class, dBMailIndexDao);
    }
    
    /**
     * Drops the cached entities, so later reads load them from the database again.
     */
    public void clear() {
        dBMailIndexDaoConfig.getIdentityScope().clear();
    }

    public DBMailIndexDao getDBMailIndexDao() {
        return dBMailIndexDao;
    }

}
