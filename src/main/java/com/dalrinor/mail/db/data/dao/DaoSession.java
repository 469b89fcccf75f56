/*
 * greenDAO session that builds and registers one DAO for each of five mail entity types on a
 * single SQLiteDatabase. The constructor clones each DAO's config from the given map, gives the
 * clone its own identity scope of the requested type, creates the DAO over that clone and then
 * registers it by entity class. clear empties all five identity scopes and leaves the database
 * untouched.
 */
package com.dalrinor.mail.db.data.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.bean.DBMailSearch;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBMailInfoDaoConfig;
    private final DaoConfig dBMailFolderDaoConfig;
    private final DaoConfig dBMailAttachmentDaoConfig;
    private final DaoConfig dBMailSearchDaoConfig;
    private final DaoConfig dBOrgInfoMailDaoConfig;

    private final DBMailInfoDao dBMailInfoDao;
    private final DBMailFolderDao dBMailFolderDao;
    private final DBMailAttachmentDao dBMailAttachmentDao;
    private final DBMailSearchDao dBMailSearchDao;
    private final DBOrgInfoMailDao dBOrgInfoMailDao;

    /**
     * The map must hold a config for each of the five DAO classes. A missing entry makes get
     * return null, and the clone call then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity-scope state, so sessions built from the same
        // map do not share cached entities.
        dBMailInfoDaoConfig = daoConfigMap.get(DBMailInfoDao.class).clone();
        dBMailInfoDaoConfig.initIdentityScope(type);

        dBMailFolderDaoConfig = daoConfigMap.get(DBMailFolderDao.class).clone();
        dBMailFolderDaoConfig.initIdentityScope(type);

        dBMailAttachmentDaoConfig = daoConfigMap.get(DBMailAttachmentDao.class).clone();
        dBMailAttachmentDaoConfig.initIdentityScope(type);

        dBMailSearchDaoConfig = daoConfigMap.get(DBMailSearchDao.class).clone();
        dBMailSearchDaoConfig.initIdentityScope(type);

        dBOrgInfoMailDaoConfig = daoConfigMap.get(DBOrgInfoMailDao.class).clone();
        dBOrgInfoMailDaoConfig.initIdentityScope(type);

        dBMailInfoDao = new DBMailInfoDao(dBMailInfoDaoConfig, this);
        dBMailFolderDao = new DBMailFolderDao(dBMailFolderDaoConfig, this);
        dBMailAttachmentDao = new DBMailAttachmentDao(dBMailAttachmentDaoConfig, this);
        dBMailSearchDao = new DBMailSearchDao(dBMailSearchDaoConfig, this);
        dBOrgInfoMailDao = new DBOrgInfoMailDao(dBOrgInfoMailDaoConfig, this);

        // Registration comes after every DAO exists, so the base session's generic calls can find
        // the right DAO from an entity's class.
        registerDao(DBMailInfo.class, dBMailInfoDao);
        registerDao(DBMailFolder.class, dBMailFolderDao);
        registerDao(DBMailAttachment.class, dBMailAttachmentDao);
        registerDao(DBMailSearch.class, dBMailSearchDao);
        registerDao(DBOrgInfoMail.class, dBOrgInfoMailDao);
    }
    
    /**
     * Only cached entity references are dropped, so later loads read the rows from the database
     * again.
     */
    public void clear() {
        dBMailInfoDaoConfig.getIdentityScope().clear();
        dBMailFolderDaoConfig.getIdentityScope().clear();
        dBMailAttachmentDaoConfig.getIdentityScope().clear();
        dBMailSearchDaoConfig.getIdentityScope().clear();
        dBOrgInfoMailDaoConfig.getIdentityScope().clear();
    }

    public DBMailAttachmentDao getDBMailAttachmentDao() {
        return dBMailAttachmentDao;
    }

    public DBMailFolderDao getDBMailFolderDao() {
        return dBMailFolderDao;
    }

    public DBMailInfoDao getDBMailInfoDao() {
        return dBMailInfoDao;
    }

    public DBMailSearchDao getDBMailSearchDao() {
        return dBMailSearchDao;
    }

    public DBOrgInfoMailDao getDBOrgInfoMailDao() {
        return dBOrgInfoMailDao;
    }

}
