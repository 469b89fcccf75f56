package com.dalrinor.im2.model.database.secretary.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.im2.model.database.secretary.entity.DBMessageTotal;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.im2.model.database.secretary.entity.DBBriefReportMessage;
import com.dalrinor.im2.model.database.secretary.entity.DBOperationMessage;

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

    private final DaoConfig dBMessageTotalDaoConfig;
    private final DaoConfig dBSecretaryMessageDaoConfig;
    private final DaoConfig dBBriefReportMessageDaoConfig;
    private final DaoConfig dBOperationMessageDaoConfig;

    private final DBMessageTotalDao dBMessageTotalDao;
    private final DBSecretaryMessageDao dBSecretaryMessageDao;
    private final DBBriefReportMessageDao dBBriefReportMessageDao;
    private final DBOperationMessageDao dBOperationMessageDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        dBMessageTotalDaoConfig = daoConfigMap.get(DBMessageTotalDao.class).clone();
        dBMessageTotalDaoConfig.initIdentityScope(type);

        dBSecretaryMessageDaoConfig = daoConfigMap.get(DBSecretaryMessageDao.class).clone();
        dBSecretaryMessageDaoConfig.initIdentityScope(type);

        dBBriefReportMessageDaoConfig = daoConfigMap.get(DBBriefReportMessageDao.class).clone();
        dBBriefReportMessageDaoConfig.initIdentityScope(type);

        dBOperationMessageDaoConfig = daoConfigMap.get(DBOperationMessageDao.class).clone();
        dBOperationMessageDaoConfig.initIdentityScope(type);

        dBMessageTotalDao = new DBMessageTotalDao(dBMessageTotalDaoConfig, this);
        dBSecretaryMessageDao = new DBSecretaryMessageDao(dBSecretaryMessageDaoConfig, this);
        dBBriefReportMessageDao = new DBBriefReportMessageDao(dBBriefReportMessageDaoConfig, this);
        dBOperationMessageDao = new DBOperationMessageDao(dBOperationMessageDaoConfig, this);

        registerDao(DBMessageTotal.class, dBMessageTotalDao);
        registerDao(DBSecretaryMessage.class, dBSecretaryMessageDao);
        registerDao(DBBriefReportMessage.class, dBBriefReportMessageDao);
        registerDao(DBOperationMessage.class, dBOperationMessageDao);
    }
    
    public void clear() {
        dBMessageTotalDaoConfig.getIdentityScope().clear();
        dBSecretaryMessageDaoConfig.getIdentityScope().clear();
        dBBriefReportMessageDaoConfig.getIdentityScope().clear();
        dBOperationMessageDaoConfig.getIdentityScope().clear();
    }

    public DBMessageTotalDao getDBMessageTotalDao() {
        return dBMessageTotalDao;
    }

    public DBSecretaryMessageDao getDBSecretaryMessageDao() {
        return dBSecretaryMessageDao;
    }

    public DBBriefReportMessageDao getDBBriefReportMessageDao() {
        return dBBriefReportMessageDao;
    }

    public DBOperationMessageDao getDBOperationMessageDao() {
        return dBOperationMessageDao;
    }

}
