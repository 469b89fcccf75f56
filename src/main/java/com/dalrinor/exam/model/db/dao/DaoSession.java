package com.dalrinor.exam.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.exam.model.db.bean.DBExam;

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

    private final DaoConfig dBExamDaoConfig;

    private final DBExamDao dBExamDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        dBExamDaoConfig = daoConfigMap.get(DBExamDao.class).clone();
        dBExamDaoConfig.initIdentityScope(type);

        dBExamDao = new DBExamDao(dBExamDaoConfig, this);

        registerDao(DBExam.class, dBExamDao);
    }
    
    public void clear() {
        dBExamDaoConfig.getIdentityScope().clear();
    }

    public DBExamDao getDBExamDao() {
        return dBExamDao;
    }

}
