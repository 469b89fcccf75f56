/*
 * Holds one DAO for each of the two entity types, all sharing one database and one identity-scope
 * type. Each DAO gets its own copy of the config taken from the shared map, and each entity class
 * is registered with its DAO so that session-level calls reach the right one.
 */
package com.dalrinor.workspace.report.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.db.bean.DBWorkDetailComment;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBWorkDetailCommentDaoConfig;
    private final DaoConfig dBMyReportDaoConfig;

    private final DBWorkDetailCommentDao dBWorkDetailCommentDao;
    private final DBMyReportDao dBMyReportDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that the identity scope created next belongs to this session
        // alone and not to other sessions built from the same map.
        dBWorkDetailCommentDaoConfig = daoConfigMap.get(DBWorkDetailCommentDao.class).clone();
        dBWorkDetailCommentDaoConfig.initIdentityScope(type);

        dBMyReportDaoConfig = daoConfigMap.get(DBMyReportDao.class).clone();
        dBMyReportDaoConfig.initIdentityScope(type);

        dBWorkDetailCommentDao = new DBWorkDetailCommentDao(dBWorkDetailCommentDaoConfig, this);
        dBMyReportDao = new DBMyReportDao(dBMyReportDaoConfig, this);

        // Registration maps the entity class to its DAO, so session-level calls given a
        // DBWorkDetailComment or DBMyReport go to that DAO.
        registerDao(DBWorkDetailComment.class, dBWorkDetailCommentDao);
        registerDao(DBMyReport.class, dBMyReportDao);
    }
    
    /**
     * Empties both identity-scope caches, so later loads build new entity instances instead of
     * returning cached ones.
     */
    public void clear() {
        dBWorkDetailCommentDaoConfig.getIdentityScope().clear();
        dBMyReportDaoConfig.getIdentityScope().clear();
    }

    public DBWorkDetailCommentDao getDBWorkDetailCommentDao() {
        return dBWorkDetailCommentDao;
    }

    public DBMyReportDao getDBMyReportDao() {
        return dBMyReportDao;
    }

}
