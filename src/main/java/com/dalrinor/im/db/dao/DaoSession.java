package com.dalrinor.im.db.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import com.dalrinor.im.db.bean.DBAccount;
import com.dalrinor.im.db.bean.DBCache;
import com.dalrinor.im.db.bean.DBFile;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBIMLog;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.bean.DBMessageQueue;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.bean.DBOrgInfoMember;
import com.dalrinor.im.db.bean.DBQueue;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.db.bean.DBUserLeader;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;


/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBAccountDaoConfig;
    private final DaoConfig dBCacheDaoConfig;
    private final DaoConfig dBFileDaoConfig;
    private final DaoConfig dBGroupDaoConfig;
    private final DaoConfig dBIMLogDaoConfig;
    private final DaoConfig dBMemberDaoConfig;
    private final DaoConfig dBMessageDaoConfig;
    private final DaoConfig dBMessageQueueDaoConfig;
    private final DaoConfig dBOrgInfoDaoConfig;
    private final DaoConfig dBOrgInfoMemberDaoConfig;
    private final DaoConfig dBQueueDaoConfig;
    private final DaoConfig dBSessionDaoConfig;
    private final DaoConfig dBUserLeaderDaoConfig;

    private final DBAccountDao dBAccountDao;
    private final DBCacheDao dBCacheDao;
    private final DBFileDao dBFileDao;
    private final DBGroupDao dBGroupDao;
    private final DBIMLogDao dBIMLogDao;
    private final DBMemberDao dBMemberDao;
    private final DBMessageDao dBMessageDao;
    private final DBMessageQueueDao dBMessageQueueDao;
    private final DBOrgInfoDao dBOrgInfoDao;
    private final DBOrgInfoMemberDao dBOrgInfoMemberDao;
    private final DBQueueDao dBQueueDao;
    private final DBSessionDao dBSessionDao;
    private final DBUserLeaderDao dBUserLeaderDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        dBAccountDaoConfig = daoConfigMap.get(DBAccountDao.class).clone();
        dBAccountDaoConfig.initIdentityScope(type);

        dBCacheDaoConfig = daoConfigMap.get(DBCacheDao.class).clone();
        dBCacheDaoConfig.initIdentityScope(type);

        dBFileDaoConfig = daoConfigMap.get(DBFileDao.class).clone();
        dBFileDaoConfig.initIdentityScope(type);

        dBGroupDaoConfig = daoConfigMap.get(DBGroupDao.class).clone();
        dBGroupDaoConfig.initIdentityScope(type);

        dBIMLogDaoConfig = daoConfigMap.get(DBIMLogDao.class).clone();
        // No identity scope: the session's numeric scope takes Long keys, and this key is an Integer.
        dBIMLogDaoConfig.initIdentityScope(IdentityScopeType.None);

        dBMemberDaoConfig = daoConfigMap.get(DBMemberDao.class).clone();
        dBMemberDaoConfig.initIdentityScope(type);

        dBMessageDaoConfig = daoConfigMap.get(DBMessageDao.class).clone();
        dBMessageDaoConfig.initIdentityScope(type);

        dBMessageQueueDaoConfig = daoConfigMap.get(DBMessageQueueDao.class).clone();
        dBMessageQueueDaoConfig.initIdentityScope(type);

        dBOrgInfoDaoConfig = daoConfigMap.get(DBOrgInfoDao.class).clone();
        dBOrgInfoDaoConfig.initIdentityScope(type);

        dBOrgInfoMemberDaoConfig = daoConfigMap.get(DBOrgInfoMemberDao.class).clone();
        dBOrgInfoMemberDaoConfig.initIdentityScope(type);

        dBQueueDaoConfig = daoConfigMap.get(DBQueueDao.class).clone();
        dBQueueDaoConfig.initIdentityScope(type);

        dBSessionDaoConfig = daoConfigMap.get(DBSessionDao.class).clone();
        dBSessionDaoConfig.initIdentityScope(type);

        dBUserLeaderDaoConfig = daoConfigMap.get(DBUserLeaderDao.class).clone();
        dBUserLeaderDaoConfig.initIdentityScope(type);

        dBAccountDao = new DBAccountDao(dBAccountDaoConfig, this);
        dBCacheDao = new DBCacheDao(dBCacheDaoConfig, this);
        dBFileDao = new DBFileDao(dBFileDaoConfig, this);
        dBGroupDao = new DBGroupDao(dBGroupDaoConfig, this);
        dBIMLogDao = new DBIMLogDao(dBIMLogDaoConfig, this);
        dBMemberDao = new DBMemberDao(dBMemberDaoConfig, this);
        dBMessageDao = new DBMessageDao(dBMessageDaoConfig, this);
        dBMessageQueueDao = new DBMessageQueueDao(dBMessageQueueDaoConfig, this);
        dBOrgInfoDao = new DBOrgInfoDao(dBOrgInfoDaoConfig, this);
        dBOrgInfoMemberDao = new DBOrgInfoMemberDao(dBOrgInfoMemberDaoConfig, this);
        dBQueueDao = new DBQueueDao(dBQueueDaoConfig, this);
        dBSessionDao = new DBSessionDao(dBSessionDaoConfig, this);
        dBUserLeaderDao = new DBUserLeaderDao(dBUserLeaderDaoConfig, this);

        registerDao(DBAccount.class, dBAccountDao);
        registerDao(DBCache.class, dBCacheDao);
        registerDao(DBFile.class, dBFileDao);
        registerDao(DBGroup.class, dBGroupDao);
        registerDao(DBIMLog.class, dBIMLogDao);
        registerDao(DBMember.class, dBMemberDao);
        registerDao(DBMessage.class, dBMessageDao);
        registerDao(DBMessageQueue.class, dBMessageQueueDao);
        registerDao(DBOrgInfo.class, dBOrgInfoDao);
        registerDao(DBOrgInfoMember.class, dBOrgInfoMemberDao);
        registerDao(DBQueue.class, dBQueueDao);
        registerDao(DBSession.class, dBSessionDao);
        registerDao(DBUserLeader.class, dBUserLeaderDao);
    }
    
    public void clear() {
        dBAccountDaoConfig.getIdentityScope().clear();
        dBCacheDaoConfig.getIdentityScope().clear();
        dBFileDaoConfig.getIdentityScope().clear();
        dBGroupDaoConfig.getIdentityScope().clear();
        dBIMLogDaoConfig.getIdentityScope().clear();
        dBMemberDaoConfig.getIdentityScope().clear();
        dBMessageDaoConfig.getIdentityScope().clear();
        dBMessageQueueDaoConfig.getIdentityScope().clear();
        dBOrgInfoDaoConfig.getIdentityScope().clear();
        dBOrgInfoMemberDaoConfig.getIdentityScope().clear();
        dBQueueDaoConfig.getIdentityScope().clear();
        dBSessionDaoConfig.getIdentityScope().clear();
        dBUserLeaderDaoConfig.getIdentityScope().clear();
    }

    public DBAccountDao getDBAccountDao() {
        return dBAccountDao;
    }

    public DBCacheDao getDBCacheDao() {
        return dBCacheDao;
    }

    public DBFileDao getDBFileDao() {
        return dBFileDao;
    }

    public DBGroupDao getDBGroupDao() {
        return dBGroupDao;
    }

    public DBIMLogDao getDBIMLogDao() {
        return dBIMLogDao;
    }

    public DBMemberDao getDBMemberDao() {
        return dBMemberDao;
    }

    public DBMessageDao getDBMessageDao() {
        return dBMessageDao;
    }

    public DBMessageQueueDao getDBMessageQueueDao() {
        return dBMessageQueueDao;
    }

    public DBOrgInfoDao getDBOrgInfoDao() {
        return dBOrgInfoDao;
    }

    public DBOrgInfoMemberDao getDBOrgInfoMemberDao() {
        return dBOrgInfoMemberDao;
    }

    public DBQueueDao getDBQueueDao() {
        return dBQueueDao;
    }

    public DBSessionDao getDBSessionDao() {
        return dBSessionDao;
    }

    public DBUserLeaderDao getDBUserLeaderDao() {
        return dBUserLeaderDao;
    }

}
