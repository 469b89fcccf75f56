/*
 * Builds one set of DAO objects over a shared SQLiteDatabase, one per entity type, and exposes
 * them through getters. The constructor copies each DaoConfig from the map the DaoMaster built,
 * gives the copy an identity scope of the requested type, creates the DAO on that copy with this
 * session, and registers it under its entity class. Because each session works on cloned configs,
 * identity caches belong to one session, and clear empties all of this session's caches at once.
 */
package com.dalrinor.oa.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.db.bean.DBOutWorkAttendanceList;
import com.dalrinor.oa.db.bean.DBSubordinatesTaskList;
import com.dalrinor.oa.db.bean.DBTaskCommenList;
import com.dalrinor.oa.db.bean.DBTaskLogList;
import com.dalrinor.oa.db.bean.DBWorkDetailComment;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds this session's identity scope, which
     * clear empties.
     */
    private final DaoConfig dBApprovalMainDaoConfig;
    private final DaoConfig dBApprovalCustomDaoConfig;
    private final DaoConfig dBCustomDetailDaoConfig;
    private final DaoConfig dBWorkDetailCommentDaoConfig;
    private final DaoConfig dBMyTaskListDaoConfig;
    private final DaoConfig dBTaskLogListDaoConfig;
    private final DaoConfig dBMyReportDaoConfig;
    private final DaoConfig dBMyAttendanceListDaoConfig;
    private final DaoConfig dBSubordinatesTaskListDaoConfig;
    private final DaoConfig dBTaskCommenListDaoConfig;
    private final DaoConfig dBOutWorkAttendanceListDaoConfig;

    /**
     * DAOs built on the configs above; these same objects are returned by the getters and
     * registered with the base session.
     */
    private final DBApprovalMainDao dBApprovalMainDao;
    private final DBApprovalCustomDao dBApprovalCustomDao;
    private final DBCustomDetailDao dBCustomDetailDao;
    private final DBWorkDetailCommentDao dBWorkDetailCommentDao;
    private final DBMyTaskListDao dBMyTaskListDao;
    private final DBTaskLogListDao dBTaskLogListDao;
    private final DBMyReportDao dBMyReportDao;
    private final DBMyAttendanceListDao dBMyAttendanceListDao;
    private final DBSubordinatesTaskListDao dBSubordinatesTaskListDao;
    private final DBTaskCommenListDao dBTaskCommenListDao;
    private final DBOutWorkAttendanceListDao dBOutWorkAttendanceListDao;

    /**
     * The map must hold a config for every one of the eleven DAO classes, as the DaoMaster
     * constructor registers them; the one scope type applies to all eleven scopes alike.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope out of the shared map, so two sessions from the same
        // DaoMaster do not share cached entities; if a DAO class were missing from the map, get
        // would return null and the clone call would throw.
        dBApprovalMainDaoConfig = daoConfigMap.get(DBApprovalMainDao.class).clone();
        // With IdentityScopeType.Session this sets up a cache of loaded entities keyed by primary
        // key; with None no cache is set up.
        dBApprovalMainDaoConfig.initIdentityScope(type);

        dBApprovalCustomDaoConfig = daoConfigMap.get(DBApprovalCustomDao.class).clone();
        dBApprovalCustomDaoConfig.initIdentityScope(type);

        dBCustomDetailDaoConfig = daoConfigMap.get(DBCustomDetailDao.class).clone();
        dBCustomDetailDaoConfig.initIdentityScope(type);

        dBWorkDetailCommentDaoConfig = daoConfigMap.get(DBWorkDetailCommentDao.class).clone();
        dBWorkDetailCommentDaoConfig.initIdentityScope(type);

        dBMyTaskListDaoConfig = daoConfigMap.get(DBMyTaskListDao.class).clone();
        dBMyTaskListDaoConfig.initIdentityScope(type);

        dBTaskLogListDaoConfig = daoConfigMap.get(DBTaskLogListDao.class).clone();
        dBTaskLogListDaoConfig.initIdentityScope(type);

        dBMyReportDaoConfig = daoConfigMap.get(DBMyReportDao.class).clone();
        dBMyReportDaoConfig.initIdentityScope(type);

        dBMyAttendanceListDaoConfig = daoConfigMap.get(DBMyAttendanceListDao.class).clone();
        dBMyAttendanceListDaoConfig.initIdentityScope(type);

        dBSubordinatesTaskListDaoConfig = daoConfigMap.get(DBSubordinatesTaskListDao.class).clone();
        dBSubordinatesTaskListDaoConfig.initIdentityScope(type);

        dBTaskCommenListDaoConfig = daoConfigMap.get(DBTaskCommenListDao.class).clone();
        dBTaskCommenListDaoConfig.initIdentityScope(type);

        dBOutWorkAttendanceListDaoConfig = daoConfigMap.get(DBOutWorkAttendanceListDao.class).clone();
        dBOutWorkAttendanceListDaoConfig.initIdentityScope(type);

        // Built only after every config has its scope, since each DAO reads the identity scope
        // from its config when constructed; each also receives this session.
        dBApprovalMainDao = new DBApprovalMainDao(dBApprovalMainDaoConfig, this);
        dBApprovalCustomDao = new DBApprovalCustomDao(dBApprovalCustomDaoConfig, this);
        dBCustomDetailDao = new DBCustomDetailDao(dBCustomDetailDaoConfig, this);
        dBWorkDetailCommentDao = new DBWorkDetailCommentDao(dBWorkDetailCommentDaoConfig, this);
        dBMyTaskListDao = new DBMyTaskListDao(dBMyTaskListDaoConfig, this);
        dBTaskLogListDao = new DBTaskLogListDao(dBTaskLogListDaoConfig, this);
        dBMyReportDao = new DBMyReportDao(dBMyReportDaoConfig, this);
        dBMyAttendanceListDao = new DBMyAttendanceListDao(dBMyAttendanceListDaoConfig, this);
        dBSubordinatesTaskListDao = new DBSubordinatesTaskListDao(dBSubordinatesTaskListDaoConfig, this);
        dBTaskCommenListDao = new DBTaskCommenListDao(dBTaskCommenListDaoConfig, this);
        dBOutWorkAttendanceListDao = new DBOutWorkAttendanceListDao(dBOutWorkAttendanceListDaoConfig, this);

        // registerDao maps each entity class to its DAO so the base session's generic insert,
        // update, delete and load calls on an entity can find the right DAO.
        registerDao(DBApprovalMain.class, dBApprovalMainDao);
        registerDao(DBApprovalCustom.class, dBApprovalCustomDao);
        registerDao(DBCustomDetail.class, dBCustomDetailDao);
        registerDao(DBWorkDetailComment.class, dBWorkDetailCommentDao);
        registerDao(DBMyTaskList.class, dBMyTaskListDao);
        registerDao(DBTaskLogList.class, dBTaskLogListDao);
        registerDao(DBMyReport.class, dBMyReportDao);
        registerDao(DBMyAttendanceList.class, dBMyAttendanceListDao);
        registerDao(DBSubordinatesTaskList.class, dBSubordinatesTaskListDao);
        registerDao(DBTaskCommenList.class, dBTaskCommenListDao);
        registerDao(DBOutWorkAttendanceList.class, dBOutWorkAttendanceListDao);
    }

    /**
     * Empties each identity scope, so later loads read from the database instead of returning
     * cached entity objects; the DAOs and configs stay in place.
     */
    public void clear() {
        dBApprovalMainDaoConfig.getIdentityScope().clear();
        dBApprovalCustomDaoConfig.getIdentityScope().clear();
        dBCustomDetailDaoConfig.getIdentityScope().clear();
        dBWorkDetailCommentDaoConfig.getIdentityScope().clear();
        dBMyTaskListDaoConfig.getIdentityScope().clear();
        dBTaskLogListDaoConfig.getIdentityScope().clear();
        dBMyReportDaoConfig.getIdentityScope().clear();
        dBMyAttendanceListDaoConfig.getIdentityScope().clear();
        dBSubordinatesTaskListDaoConfig.getIdentityScope().clear();
        dBTaskCommenListDaoConfig.getIdentityScope().clear();
        dBOutWorkAttendanceListDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO instance for the life of this session.
     */
    public DBApprovalMainDao getDBApprovalMainDao() {
        return dBApprovalMainDao;
    }

    public DBApprovalCustomDao getDBApprovalCustomDao() {
        return dBApprovalCustomDao;
    }

    public DBCustomDetailDao getDBCustomDetailDao() {
        return dBCustomDetailDao;
    }

    public DBWorkDetailCommentDao getDBWorkDetailCommentDao() {
        return dBWorkDetailCommentDao;
    }

    public DBMyTaskListDao getDBMyTaskListDao() {
        return dBMyTaskListDao;
    }

    public DBTaskLogListDao getDBTaskLogListDao() {
        return dBTaskLogListDao;
    }

    public DBMyReportDao getDBMyReportDao() {
        return dBMyReportDao;
    }

    public DBMyAttendanceListDao getDBMyAttendanceListDao() {
        return dBMyAttendanceListDao;
    }

    public DBSubordinatesTaskListDao getDBSubordinatesTaskListDao() {
        return dBSubordinatesTaskListDao;
    }

    public DBTaskCommenListDao getDBTaskCommenListDao() {
        return dBTaskCommenListDao;
    }

    public DBOutWorkAttendanceListDao getDBOutWorkAttendanceListDao() {
        return dBOutWorkAttendanceListDao;
    }
}
