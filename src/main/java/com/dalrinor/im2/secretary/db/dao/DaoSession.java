/*
 * Creates one greenDAO DAO per entity (the secretary message and its total, and the brief report
 * message and its total) and registers each under its entity class. The constructor clones each
 * DAO's config out of the shared map and sets an identity scope of the requested type on that
 * clone. The DAOs are then built from those configs. clear() empties those identity scopes. The
 * getters hand out the same DAO instances that the base session routes entity-class calls to.
 */
package com.dalrinor.im2.secretary.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.im2.secretary.db.bean.BriefReportMessage;
import com.dalrinor.im2.secretary.db.bean.BriefReportMessageTotal;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessageTotal;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, taken by clone() from the map passed to the constructor, so
     * initIdentityScope acts on this session's clone rather than on the map entry.
     */
    private final DaoConfig secretaryMessageTotalDaoConfig;
    private final DaoConfig secretaryMessageDaoConfig;
    private final DaoConfig briefReportMessageDaoConfig;
    private final DaoConfig briefReportMessageTotalDaoConfig;

    private final SecretaryMessageTotalDao secretaryMessageTotalDao;
    private final SecretaryMessageDao secretaryMessageDao;
    private final BriefReportMessageDao briefReportMessageDao;
    private final BriefReportMessageTotalDao briefReportMessageTotalDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Precondition: the map must hold an entry for each of the four DAO classes, because a
        // missing one makes get return null and clone() throw.
        secretaryMessageTotalDaoConfig = daoConfigMap.get(SecretaryMessageTotalDao.class).clone();
        secretaryMessageTotalDaoConfig.initIdentityScope(type);

        secretaryMessageDaoConfig = daoConfigMap.get(SecretaryMessageDao.class).clone();
        secretaryMessageDaoConfig.initIdentityScope(type);

        briefReportMessageDaoConfig = daoConfigMap.get(BriefReportMessageDao.class).clone();
        briefReportMessageDaoConfig.initIdentityScope(type);

        briefReportMessageTotalDaoConfig = daoConfigMap.get(BriefReportMessageTotalDao.class).clone();
        briefReportMessageTotalDaoConfig.initIdentityScope(type);

        // Every config already has its identity scope here, so each DAO is built with its cache in
        // place and with this session as its owner.
        secretaryMessageTotalDao = new SecretaryMessageTotalDao(secretaryMessageTotalDaoConfig, this);
        secretaryMessageDao = new SecretaryMessageDao(secretaryMessageDaoConfig, this);
        briefReportMessageDao = new BriefReportMessageDao(briefReportMessageDaoConfig, this);
        briefReportMessageTotalDao = new BriefReportMessageTotalDao(briefReportMessageTotalDaoConfig, this);

        // Ties each entity class to its DAO so the base session's entity-typed operations reach
        // the matching table.
        registerDao(SecretaryMessageTotal.class, secretaryMessageTotalDao);
        registerDao(SecretaryMessage.class, secretaryMessageDao);
        registerDao(BriefReportMessage.class, briefReportMessageDao);
        registerDao(BriefReportMessageTotal.class, briefReportMessageTotalDao);
    }

    /**
     * Empties only the in-memory identity caches of the four DAOs and leaves every database row in
     * place, so later loads build fresh objects from the database.
     */
    public void clear() {
        secretaryMessageTotalDaoConfig.getIdentityScope().clear();
        secretaryMessageDaoConfig.getIdentityScope().clear();
        briefReportMessageDaoConfig.getIdentityScope().clear();
        briefReportMessageTotalDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the one DAO created in the constructor, the same instance on every call.
     */
    public SecretaryMessageTotalDao getSecretaryMessageTotalDao() {
        return secretaryMessageTotalDao;
    }

    public SecretaryMessageDao getSecretaryMessageDao() {
        return secretaryMessageDao;
    }

    public BriefReportMessageDao getBriefReportMessageDao() {
        return briefReportMessageDao;
    }

    public BriefReportMessageTotalDao getBriefReportMessageTotalDao() {
        return briefReportMessageTotalDao;
    }

}
