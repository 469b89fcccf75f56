/*
 * Holds one greenDAO session over a single SQLiteDatabase that owns 44 entity DAOs, one per bean
 * class imported below. The constructor works in three passes. It copies each shared DaoConfig
 * from the caller's map and gives the copy an identity scope of the requested type. It builds each
 * DAO on its copy, then registers each DAO under its entity class so the generic session calls can
 * find it. Callers then fetch DAOs through the getters. clear empties every per-session identity
 * cache at once. The same config objects are shared by construction and clear, so both must list
 * the same 44 entries.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.db.bean.DBActiveComment;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceActive;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceContact;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceCooperator;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBCommonFilter;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.db.bean.DBCooperator;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomerGroup;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomerInfoPermission;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionComment;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionPraise;
import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSeaBack;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleRecycle;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleRecycleReason;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleWhiteList;
import com.dalrinor.crm2.sale.model.db.bean.DBSActive;
import com.dalrinor.crm2.sale.model.db.bean.DBSActiveComment;
import com.dalrinor.crm2.sale.model.db.bean.DBSActivePraise;
import com.dalrinor.crm2.sale.model.db.bean.DBSCommonFilter;
import com.dalrinor.crm2.sale.model.db.bean.DBSContact;
import com.dalrinor.crm2.sale.model.db.bean.DBSCustomer;
import com.dalrinor.crm2.sale.model.db.bean.DBSCustomerGroup;
import com.dalrinor.crm2.sale.model.db.bean.DBSExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBSExecutionComment;
import com.dalrinor.crm2.sale.model.db.bean.DBSExecutionPraise;
import com.dalrinor.crm2.sale.model.db.bean.DBSFilter;
import com.dalrinor.crm2.sale.model.db.bean.DBSOrder;
import com.dalrinor.crm2.sale.model.db.bean.DBSRuleOpenSea;
import com.dalrinor.crm2.sale.model.db.bean.DBSRuleOpenSeaBack;
import com.dalrinor.crm2.sale.model.db.bean.DBSRuleRecycle;
import com.dalrinor.crm2.sale.model.db.bean.DBSRuleRecycleReason;
import com.dalrinor.crm2.sale.model.db.bean.DBSRuleWhiteList;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.model.db.bean.DBStageRelation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Extends greenDAO's AbstractDaoSession, which keeps the database handle and the
 * entity-class-to-DAO map that this class fills. Seventeen of the 27 unprefixed entities, such as
 * DBCustomer and DBSCustomer, have a DBS-prefixed counterpart. Each counterpart has its own
 * config, DAO, registration, cache clear and getter, so the two sets never share cached objects.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configs, one for each DAO field below. Each copy carries this
     * session's identity scope, so two sessions built from the same map keep separate entity
     * caches. The fields are final and set once in the constructor. clear reads them later to
     * reach those caches, so adding an entity means adding a field here, an init pair, a DAO, a
     * registration, a clear line and a getter.
     */
    private final DaoConfig dBCustomerDaoConfig;
    private final DaoConfig dBCustomerGroupDaoConfig;
    private final DaoConfig dBContactDaoConfig;
    private final DaoConfig dBFilterDaoConfig;
    private final DaoConfig dBCommonFilterDaoConfig;
    private final DaoConfig dBActiveDaoConfig;
    private final DaoConfig dBExecutionDaoConfig;
    private final DaoConfig dBExecutionCommentDaoConfig;
    private final DaoConfig dBExecutionPraiseDaoConfig;
    private final DaoConfig dBRuleRecycleReasonDaoConfig;
    private final DaoConfig dBCooperatorDaoConfig;
    private final DaoConfig dBRuleOpenSeaDaoConfig;
    private final DaoConfig dBCustomerInfoPermissionDaoConfig;
    private final DaoConfig dBActiveCommentDaoConfig;
    private final DaoConfig dBActivePraiseDaoConfig;
    private final DaoConfig dBRuleRecycleDaoConfig;
    private final DaoConfig dBRuleOpenSeaBackDaoConfig;
    private final DaoConfig dBRuleWhiteListDaoConfig;
    private final DaoConfig dBOrderDaoConfig;
    private final DaoConfig dBSaleProcessDaoConfig;
    private final DaoConfig dBStageDaoConfig;
    private final DaoConfig dBBizChanceDaoConfig;
    private final DaoConfig dBStageRelationDaoConfig;
    private final DaoConfig dBBizChanceCooperatorDaoConfig;
    private final DaoConfig dBBizChanceActiveDaoConfig;
    private final DaoConfig dBBizChanceExecutionDaoConfig;
    private final DaoConfig dBBizChanceContactDaoConfig;
    private final DaoConfig dBSCustomerDaoConfig;
    private final DaoConfig dBSCustomerGroupDaoConfig;
    private final DaoConfig dBSContactDaoConfig;
    private final DaoConfig dBSFilterDaoConfig;
    private final DaoConfig dBSCommonFilterDaoConfig;
    private final DaoConfig dBSActiveDaoConfig;
    private final DaoConfig dBSActiveCommentDaoConfig;
    private final DaoConfig dBSActivePraiseDaoConfig;
    private final DaoConfig dBSExecutionDaoConfig;
    private final DaoConfig dBSExecutionCommentDaoConfig;
    private final DaoConfig dBSExecutionPraiseDaoConfig;
    private final DaoConfig dBSRuleRecycleDaoConfig;
    private final DaoConfig dBSRuleRecycleReasonDaoConfig;
    private final DaoConfig dBSRuleOpenSeaBackDaoConfig;
    private final DaoConfig dBSRuleWhiteListDaoConfig;
    private final DaoConfig dBSRuleOpenSeaDaoConfig;
    private final DaoConfig dBSOrderDaoConfig;

    /**
     * One DAO per entity class. Each is built on the matching config copy above and bound to this
     * session. The fields are final, so every getter hands out the same instance for the whole
     * life of the session.
     */
    private final DBCustomerDao dBCustomerDao;
    private final DBCustomerGroupDao dBCustomerGroupDao;
    private final DBContactDao dBContactDao;
    private final DBFilterDao dBFilterDao;
    private final DBCommonFilterDao dBCommonFilterDao;
    private final DBActiveDao dBActiveDao;
    private final DBExecutionDao dBExecutionDao;
    private final DBExecutionCommentDao dBExecutionCommentDao;
    private final DBExecutionPraiseDao dBExecutionPraiseDao;
    private final DBRuleRecycleReasonDao dBRuleRecycleReasonDao;
    private final DBCooperatorDao dBCooperatorDao;
    private final DBRuleOpenSeaDao dBRuleOpenSeaDao;
    private final DBCustomerInfoPermissionDao dBCustomerInfoPermissionDao;
    private final DBActiveCommentDao dBActiveCommentDao;
    private final DBActivePraiseDao dBActivePraiseDao;
    private final DBRuleRecycleDao dBRuleRecycleDao;
    private final DBRuleOpenSeaBackDao dBRuleOpenSeaBackDao;
    private final DBRuleWhiteListDao dBRuleWhiteListDao;
    private final DBOrderDao dBOrderDao;
    private final DBSaleProcessDao dBSaleProcessDao;
    private final DBStageDao dBStageDao;
    private final DBBizChanceDao dBBizChanceDao;
    private final DBStageRelationDao dBStageRelationDao;
    private final DBBizChanceCooperatorDao dBBizChanceCooperatorDao;
    private final DBBizChanceActiveDao dBBizChanceActiveDao;
    private final DBBizChanceExecutionDao dBBizChanceExecutionDao;
    private final DBBizChanceContactDao dBBizChanceContactDao;
    private final DBSCustomerDao dBSCustomerDao;
    private final DBSCustomerGroupDao dBSCustomerGroupDao;
    private final DBSContactDao dBSContactDao;
    private final DBSFilterDao dBSFilterDao;
    private final DBSCommonFilterDao dBSCommonFilterDao;
    private final DBSActiveDao dBSActiveDao;
    private final DBSActiveCommentDao dBSActiveCommentDao;
    private final DBSActivePraiseDao dBSActivePraiseDao;
    private final DBSExecutionDao dBSExecutionDao;
    private final DBSExecutionCommentDao dBSExecutionCommentDao;
    private final DBSExecutionPraiseDao dBSExecutionPraiseDao;
    private final DBSRuleRecycleDao dBSRuleRecycleDao;
    private final DBSRuleRecycleReasonDao dBSRuleRecycleReasonDao;
    private final DBSRuleOpenSeaBackDao dBSRuleOpenSeaBackDao;
    private final DBSRuleWhiteListDao dBSRuleWhiteListDao;
    private final DBSRuleOpenSeaDao dBSRuleOpenSeaDao;
    private final DBSOrderDao dBSOrderDao;

    /**
     * The type argument decides the cache kind every config copy gets, and the map must hold a
     * config for each of the 44 DAO classes. If a key is absent, get returns null and the clone
     * call that follows throws NullPointerException. That would abort construction before any DAO
     * is registered.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, which keeps it as the handle the registered DAOs
        // and session-level calls run against.
        super(db);

        // Clones before use because the map's configs are shared templates. Setting an identity
        // scope on the original would leak one cache into every session built from the same map.
        // For example, two sessions made with the same map each end up with their own
        // DBCustomerDao cache only because each works on its own clone.
        dBCustomerDaoConfig = daoConfigMap.get(DBCustomerDao.class).clone();
        // Gives this config copy a fresh identity scope of the requested type. Within this
        // session, loading the same DBCustomer key twice can then return the same cached object.
        // This must run before the DAO below is built on the config, so the DAO sees the scope it
        // will use.
        dBCustomerDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for every remaining config. Each pair only
        // touches its own entity's copy, so their relative order does not matter, only that all
        // finish before the DAO block.
        dBCustomerGroupDaoConfig = daoConfigMap.get(DBCustomerGroupDao.class).clone();
        dBCustomerGroupDaoConfig.initIdentityScope(type);

        dBContactDaoConfig = daoConfigMap.get(DBContactDao.class).clone();
        dBContactDaoConfig.initIdentityScope(type);

        dBFilterDaoConfig = daoConfigMap.get(DBFilterDao.class).clone();
        dBFilterDaoConfig.initIdentityScope(type);

        dBCommonFilterDaoConfig = daoConfigMap.get(DBCommonFilterDao.class).clone();
        dBCommonFilterDaoConfig.initIdentityScope(type);

        dBActiveDaoConfig = daoConfigMap.get(DBActiveDao.class).clone();
        dBActiveDaoConfig.initIdentityScope(type);

        dBExecutionDaoConfig = daoConfigMap.get(DBExecutionDao.class).clone();
        dBExecutionDaoConfig.initIdentityScope(type);

        dBExecutionCommentDaoConfig = daoConfigMap.get(DBExecutionCommentDao.class).clone();
        dBExecutionCommentDaoConfig.initIdentityScope(type);

        dBExecutionPraiseDaoConfig = daoConfigMap.get(DBExecutionPraiseDao.class).clone();
        dBExecutionPraiseDaoConfig.initIdentityScope(type);

        dBRuleRecycleReasonDaoConfig = daoConfigMap.get(DBRuleRecycleReasonDao.class).clone();
        dBRuleRecycleReasonDaoConfig.initIdentityScope(type);

        dBCooperatorDaoConfig = daoConfigMap.get(DBCooperatorDao.class).clone();
        dBCooperatorDaoConfig.initIdentityScope(type);

        dBRuleOpenSeaDaoConfig = daoConfigMap.get(DBRuleOpenSeaDao.class).clone();
        dBRuleOpenSeaDaoConfig.initIdentityScope(type);

        dBCustomerInfoPermissionDaoConfig = daoConfigMap.get(DBCustomerInfoPermissionDao.class).clone();
        dBCustomerInfoPermissionDaoConfig.initIdentityScope(type);

        dBActiveCommentDaoConfig = daoConfigMap.get(DBActiveCommentDao.class).clone();
        dBActiveCommentDaoConfig.initIdentityScope(type);

        dBActivePraiseDaoConfig = daoConfigMap.get(DBActivePraiseDao.class).clone();
        dBActivePraiseDaoConfig.initIdentityScope(type);

        dBRuleRecycleDaoConfig = daoConfigMap.get(DBRuleRecycleDao.class).clone();
        dBRuleRecycleDaoConfig.initIdentityScope(type);

        dBRuleOpenSeaBackDaoConfig = daoConfigMap.get(DBRuleOpenSeaBackDao.class).clone();
        dBRuleOpenSeaBackDaoConfig.initIdentityScope(type);

        dBRuleWhiteListDaoConfig = daoConfigMap.get(DBRuleWhiteListDao.class).clone();
        dBRuleWhiteListDaoConfig.initIdentityScope(type);

        dBOrderDaoConfig = daoConfigMap.get(DBOrderDao.class).clone();
        dBOrderDaoConfig.initIdentityScope(type);

        dBSaleProcessDaoConfig = daoConfigMap.get(DBSaleProcessDao.class).clone();
        dBSaleProcessDaoConfig.initIdentityScope(type);

        dBStageDaoConfig = daoConfigMap.get(DBStageDao.class).clone();
        dBStageDaoConfig.initIdentityScope(type);

        dBBizChanceDaoConfig = daoConfigMap.get(DBBizChanceDao.class).clone();
        dBBizChanceDaoConfig.initIdentityScope(type);

        dBStageRelationDaoConfig = daoConfigMap.get(DBStageRelationDao.class).clone();
        dBStageRelationDaoConfig.initIdentityScope(type);

        dBBizChanceCooperatorDaoConfig = daoConfigMap.get(DBBizChanceCooperatorDao.class).clone();
        dBBizChanceCooperatorDaoConfig.initIdentityScope(type);

        dBBizChanceActiveDaoConfig = daoConfigMap.get(DBBizChanceActiveDao.class).clone();
        dBBizChanceActiveDaoConfig.initIdentityScope(type);

        dBBizChanceExecutionDaoConfig = daoConfigMap.get(DBBizChanceExecutionDao.class).clone();
        dBBizChanceExecutionDaoConfig.initIdentityScope(type);

        dBBizChanceContactDaoConfig = daoConfigMap.get(DBBizChanceContactDao.class).clone();
        dBBizChanceContactDaoConfig.initIdentityScope(type);

        // From here the DBS-prefixed configs get the same treatment. Their caches are separate
        // from the unprefixed ones, so an object cached for DBCustomer is never returned for
        // DBSCustomer.
        dBSCustomerDaoConfig = daoConfigMap.get(DBSCustomerDao.class).clone();
        dBSCustomerDaoConfig.initIdentityScope(type);

        dBSCustomerGroupDaoConfig = daoConfigMap.get(DBSCustomerGroupDao.class).clone();
        dBSCustomerGroupDaoConfig.initIdentityScope(type);

        dBSContactDaoConfig = daoConfigMap.get(DBSContactDao.class).clone();
        dBSContactDaoConfig.initIdentityScope(type);

        dBSFilterDaoConfig = daoConfigMap.get(DBSFilterDao.class).clone();
        dBSFilterDaoConfig.initIdentityScope(type);

        dBSCommonFilterDaoConfig = daoConfigMap.get(DBSCommonFilterDao.class).clone();
        dBSCommonFilterDaoConfig.initIdentityScope(type);

        dBSActiveDaoConfig = daoConfigMap.get(DBSActiveDao.class).clone();
        dBSActiveDaoConfig.initIdentityScope(type);

        dBSActiveCommentDaoConfig = daoConfigMap.get(DBSActiveCommentDao.class).clone();
        dBSActiveCommentDaoConfig.initIdentityScope(type);

        dBSActivePraiseDaoConfig = daoConfigMap.get(DBSActivePraiseDao.class).clone();
        dBSActivePraiseDaoConfig.initIdentityScope(type);

        dBSExecutionDaoConfig = daoConfigMap.get(DBSExecutionDao.class).clone();
        dBSExecutionDaoConfig.initIdentityScope(type);

        dBSExecutionCommentDaoConfig = daoConfigMap.get(DBSExecutionCommentDao.class).clone();
        dBSExecutionCommentDaoConfig.initIdentityScope(type);

        dBSExecutionPraiseDaoConfig = daoConfigMap.get(DBSExecutionPraiseDao.class).clone();
        dBSExecutionPraiseDaoConfig.initIdentityScope(type);

        dBSRuleRecycleDaoConfig = daoConfigMap.get(DBSRuleRecycleDao.class).clone();
        dBSRuleRecycleDaoConfig.initIdentityScope(type);

        dBSRuleRecycleReasonDaoConfig = daoConfigMap.get(DBSRuleRecycleReasonDao.class).clone();
        dBSRuleRecycleReasonDaoConfig.initIdentityScope(type);

        dBSRuleOpenSeaBackDaoConfig = daoConfigMap.get(DBSRuleOpenSeaBackDao.class).clone();
        dBSRuleOpenSeaBackDaoConfig.initIdentityScope(type);

        dBSRuleWhiteListDaoConfig = daoConfigMap.get(DBSRuleWhiteListDao.class).clone();
        dBSRuleWhiteListDaoConfig.initIdentityScope(type);

        dBSRuleOpenSeaDaoConfig = daoConfigMap.get(DBSRuleOpenSeaDao.class).clone();
        dBSRuleOpenSeaDaoConfig.initIdentityScope(type);

        // Last config copy. After this, all 44 configs carry a scope initialised with the same
        // type, which the DAO construction below depends on.
        dBSOrderDaoConfig = daoConfigMap.get(DBSOrderDao.class).clone();
        dBSOrderDaoConfig.initIdentityScope(type);

        // Builds each DAO only after every config is cloned and scoped, passing that config and
        // this session. A DAO built on an uncloned or unscoped config would not use this session's
        // cache. Passing this lets each DAO refer back to the session that owns it.
        dBCustomerDao = new DBCustomerDao(dBCustomerDaoConfig, this);
        dBCustomerGroupDao = new DBCustomerGroupDao(dBCustomerGroupDaoConfig, this);
        dBContactDao = new DBContactDao(dBContactDaoConfig, this);
        dBFilterDao = new DBFilterDao(dBFilterDaoConfig, this);
        dBCommonFilterDao = new DBCommonFilterDao(dBCommonFilterDaoConfig, this);
        dBActiveDao = new DBActiveDao(dBActiveDaoConfig, this);
        dBExecutionDao = new DBExecutionDao(dBExecutionDaoConfig, this);
        dBExecutionCommentDao = new DBExecutionCommentDao(dBExecutionCommentDaoConfig, this);
        dBExecutionPraiseDao = new DBExecutionPraiseDao(dBExecutionPraiseDaoConfig, this);
        dBRuleRecycleReasonDao = new DBRuleRecycleReasonDao(dBRuleRecycleReasonDaoConfig, this);
        dBCooperatorDao = new DBCooperatorDao(dBCooperatorDaoConfig, this);
        dBRuleOpenSeaDao = new DBRuleOpenSeaDao(dBRuleOpenSeaDaoConfig, this);
        dBCustomerInfoPermissionDao = new DBCustomerInfoPermissionDao(dBCustomerInfoPermissionDaoConfig, this);
        dBActiveCommentDao = new DBActiveCommentDao(dBActiveCommentDaoConfig, this);
        dBActivePraiseDao = new DBActivePraiseDao(dBActivePraiseDaoConfig, this);
        dBRuleRecycleDao = new DBRuleRecycleDao(dBRuleRecycleDaoConfig, this);
        dBRuleOpenSeaBackDao = new DBRuleOpenSeaBackDao(dBRuleOpenSeaBackDaoConfig, this);
        dBRuleWhiteListDao = new DBRuleWhiteListDao(dBRuleWhiteListDaoConfig, this);
        dBOrderDao = new DBOrderDao(dBOrderDaoConfig, this);
        dBSaleProcessDao = new DBSaleProcessDao(dBSaleProcessDaoConfig, this);
        dBStageDao = new DBStageDao(dBStageDaoConfig, this);
        dBBizChanceDao = new DBBizChanceDao(dBBizChanceDaoConfig, this);
        dBStageRelationDao = new DBStageRelationDao(dBStageRelationDaoConfig, this);
        dBBizChanceCooperatorDao = new DBBizChanceCooperatorDao(dBBizChanceCooperatorDaoConfig, this);
        dBBizChanceActiveDao = new DBBizChanceActiveDao(dBBizChanceActiveDaoConfig, this);
        dBBizChanceExecutionDao = new DBBizChanceExecutionDao(dBBizChanceExecutionDaoConfig, this);
        dBBizChanceContactDao = new DBBizChanceContactDao(dBBizChanceContactDaoConfig, this);
        // The DBS-prefixed DAOs are built the same way, each on its own config copy rather than on
        // the config of its unprefixed counterpart.
        dBSCustomerDao = new DBSCustomerDao(dBSCustomerDaoConfig, this);
        dBSCustomerGroupDao = new DBSCustomerGroupDao(dBSCustomerGroupDaoConfig, this);
        dBSContactDao = new DBSContactDao(dBSContactDaoConfig, this);
        dBSFilterDao = new DBSFilterDao(dBSFilterDaoConfig, this);
        dBSCommonFilterDao = new DBSCommonFilterDao(dBSCommonFilterDaoConfig, this);
        dBSActiveDao = new DBSActiveDao(dBSActiveDaoConfig, this);
        dBSActiveCommentDao = new DBSActiveCommentDao(dBSActiveCommentDaoConfig, this);
        dBSActivePraiseDao = new DBSActivePraiseDao(dBSActivePraiseDaoConfig, this);
        dBSExecutionDao = new DBSExecutionDao(dBSExecutionDaoConfig, this);
        dBSExecutionCommentDao = new DBSExecutionCommentDao(dBSExecutionCommentDaoConfig, this);
        dBSExecutionPraiseDao = new DBSExecutionPraiseDao(dBSExecutionPraiseDaoConfig, this);
        dBSRuleRecycleDao = new DBSRuleRecycleDao(dBSRuleRecycleDaoConfig, this);
        dBSRuleRecycleReasonDao = new DBSRuleRecycleReasonDao(dBSRuleRecycleReasonDaoConfig, this);
        dBSRuleOpenSeaBackDao = new DBSRuleOpenSeaBackDao(dBSRuleOpenSeaBackDaoConfig, this);
        dBSRuleWhiteListDao = new DBSRuleWhiteListDao(dBSRuleWhiteListDaoConfig, this);
        dBSRuleOpenSeaDao = new DBSRuleOpenSeaDao(dBSRuleOpenSeaDaoConfig, this);
        dBSOrderDao = new DBSOrderDao(dBSOrderDaoConfig, this);

        // Registers each DAO under its entity class in the base session's map. Generic session
        // calls such as insert(entity) or load(Class, key) look the DAO up by the entity's class
        // here. An entity left unregistered would still work through its getter but fail through
        // those generic calls. Registration comes last because it needs the finished DAO objects.
        registerDao(DBCustomer.class, dBCustomerDao);
        registerDao(DBCustomerGroup.class, dBCustomerGroupDao);
        registerDao(DBContact.class, dBContactDao);
        registerDao(DBFilter.class, dBFilterDao);
        registerDao(DBCommonFilter.class, dBCommonFilterDao);
        registerDao(DBActive.class, dBActiveDao);
        registerDao(DBExecution.class, dBExecutionDao);
        registerDao(DBExecutionComment.class, dBExecutionCommentDao);
        registerDao(DBExecutionPraise.class, dBExecutionPraiseDao);
        registerDao(DBRuleRecycleReason.class, dBRuleRecycleReasonDao);
        registerDao(DBCooperator.class, dBCooperatorDao);
        registerDao(DBRuleOpenSea.class, dBRuleOpenSeaDao);
        registerDao(DBCustomerInfoPermission.class, dBCustomerInfoPermissionDao);
        registerDao(DBActiveComment.class, dBActiveCommentDao);
        registerDao(DBActivePraise.class, dBActivePraiseDao);
        registerDao(DBRuleRecycle.class, dBRuleRecycleDao);
        registerDao(DBRuleOpenSeaBack.class, dBRuleOpenSeaBackDao);
        registerDao(DBRuleWhiteList.class, dBRuleWhiteListDao);
        registerDao(DBOrder.class, dBOrderDao);
        registerDao(DBSaleProcess.class, dBSaleProcessDao);
        registerDao(DBStage.class, dBStageDao);
        registerDao(DBBizChance.class, dBBizChanceDao);
        registerDao(DBStageRelation.class, dBStageRelationDao);
        registerDao(DBBizChanceCooperator.class, dBBizChanceCooperatorDao);
        registerDao(DBBizChanceActive.class, dBBizChanceActiveDao);
        registerDao(DBBizChanceExecution.class, dBBizChanceExecutionDao);
        registerDao(DBBizChanceContact.class, dBBizChanceContactDao);
        // The DBS-prefixed classes are registered under their own bean types, so a generic call
        // with a DBSCustomer routes to dBSCustomerDao, never to dBCustomerDao.
        registerDao(DBSCustomer.class, dBSCustomerDao);
        registerDao(DBSCustomerGroup.class, dBSCustomerGroupDao);
        registerDao(DBSContact.class, dBSContactDao);
        registerDao(DBSFilter.class, dBSFilterDao);
        registerDao(DBSCommonFilter.class, dBSCommonFilterDao);
        registerDao(DBSActive.class, dBSActiveDao);
        registerDao(DBSActiveComment.class, dBSActiveCommentDao);
        registerDao(DBSActivePraise.class, dBSActivePraiseDao);
        registerDao(DBSExecution.class, dBSExecutionDao);
        registerDao(DBSExecutionComment.class, dBSExecutionCommentDao);
        registerDao(DBSExecutionPraise.class, dBSExecutionPraiseDao);
        registerDao(DBSRuleRecycle.class, dBSRuleRecycleDao);
        registerDao(DBSRuleRecycleReason.class, dBSRuleRecycleReasonDao);
        registerDao(DBSRuleOpenSeaBack.class, dBSRuleOpenSeaBackDao);
        registerDao(DBSRuleWhiteList.class, dBSRuleWhiteListDao);
        registerDao(DBSRuleOpenSea.class, dBSRuleOpenSeaDao);
        registerDao(DBSOrder.class, dBSOrderDao);
    }
    
    /**
     * Drops every cached entity from all 44 identity scopes, so later loads in this session read
     * fresh rows from the database instead of returning previously cached objects. It leaves the
     * DAOs, configs and database untouched, and only the caches reset. Each line dereferences
     * getIdentityScope(), so the session must have been built with a scope type that creates a
     * scope on each config.
     */
    public void clear() {
        // Clears through the config copy rather than through the DAO. The scope lives on the
        // config that the DAO was built on, so this empties exactly the cache that dBCustomerDao
        // reads and writes.
        dBCustomerDaoConfig.getIdentityScope().clear();
        dBCustomerGroupDaoConfig.getIdentityScope().clear();
        dBContactDaoConfig.getIdentityScope().clear();
        dBFilterDaoConfig.getIdentityScope().clear();
        dBCommonFilterDaoConfig.getIdentityScope().clear();
        dBActiveDaoConfig.getIdentityScope().clear();
        dBExecutionDaoConfig.getIdentityScope().clear();
        dBExecutionCommentDaoConfig.getIdentityScope().clear();
        dBExecutionPraiseDaoConfig.getIdentityScope().clear();
        dBRuleRecycleReasonDaoConfig.getIdentityScope().clear();
        dBCooperatorDaoConfig.getIdentityScope().clear();
        dBRuleOpenSeaDaoConfig.getIdentityScope().clear();
        dBCustomerInfoPermissionDaoConfig.getIdentityScope().clear();
        dBActiveCommentDaoConfig.getIdentityScope().clear();
        dBActivePraiseDaoConfig.getIdentityScope().clear();
        dBRuleRecycleDaoConfig.getIdentityScope().clear();
        dBRuleOpenSeaBackDaoConfig.getIdentityScope().clear();
        dBRuleWhiteListDaoConfig.getIdentityScope().clear();
        dBOrderDaoConfig.getIdentityScope().clear();
        dBSaleProcessDaoConfig.getIdentityScope().clear();
        dBStageDaoConfig.getIdentityScope().clear();
        dBBizChanceDaoConfig.getIdentityScope().clear();
        dBStageRelationDaoConfig.getIdentityScope().clear();
        dBBizChanceCooperatorDaoConfig.getIdentityScope().clear();
        dBBizChanceActiveDaoConfig.getIdentityScope().clear();
        dBBizChanceExecutionDaoConfig.getIdentityScope().clear();
        dBBizChanceContactDaoConfig.getIdentityScope().clear();
        // The DBS-prefixed caches are cleared separately from the unprefixed ones because they
        // were scoped separately in the constructor.
        dBSCustomerDaoConfig.getIdentityScope().clear();
        dBSCustomerGroupDaoConfig.getIdentityScope().clear();
        dBSContactDaoConfig.getIdentityScope().clear();
        dBSFilterDaoConfig.getIdentityScope().clear();
        dBSCommonFilterDaoConfig.getIdentityScope().clear();
        dBSActiveDaoConfig.getIdentityScope().clear();
        dBSActiveCommentDaoConfig.getIdentityScope().clear();
        dBSActivePraiseDaoConfig.getIdentityScope().clear();
        dBSExecutionDaoConfig.getIdentityScope().clear();
        dBSExecutionCommentDaoConfig.getIdentityScope().clear();
        dBSExecutionPraiseDaoConfig.getIdentityScope().clear();
        dBSRuleRecycleDaoConfig.getIdentityScope().clear();
        dBSRuleRecycleReasonDaoConfig.getIdentityScope().clear();
        dBSRuleOpenSeaBackDaoConfig.getIdentityScope().clear();
        dBSRuleWhiteListDaoConfig.getIdentityScope().clear();
        dBSRuleOpenSeaDaoConfig.getIdentityScope().clear();
        // Final entry. It keeps clear in step with the constructor, covering every config given a
        // scope there.
        dBSOrderDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO built in the constructor instead of creating a new one, so repeated calls
     * share one object and the one identity cache behind it. Handing out fresh DAOs would split
     * that cache and break the same-object-per-key behaviour.
     */
    public DBCustomerDao getDBCustomerDao() {
        return dBCustomerDao;
    }

    public DBCustomerGroupDao getDBCustomerGroupDao() {
        return dBCustomerGroupDao;
    }

    public DBContactDao getDBContactDao() {
        return dBContactDao;
    }

    public DBFilterDao getDBFilterDao() {
        return dBFilterDao;
    }

    public DBCommonFilterDao getDBCommonFilterDao() {
        return dBCommonFilterDao;
    }

    public DBActiveDao getDBActiveDao() {
        return dBActiveDao;
    }

    public DBExecutionDao getDBExecutionDao() {
        return dBExecutionDao;
    }

    public DBExecutionCommentDao getDBExecutionCommentDao() {
        return dBExecutionCommentDao;
    }

    public DBExecutionPraiseDao getDBExecutionPraiseDao() {
        return dBExecutionPraiseDao;
    }

    public DBRuleRecycleReasonDao getDBRuleRecycleReasonDao() {
        return dBRuleRecycleReasonDao;
    }

    public DBCooperatorDao getDBCooperatorDao() {
        return dBCooperatorDao;
    }

    public DBRuleOpenSeaDao getDBRuleOpenSeaDao() {
        return dBRuleOpenSeaDao;
    }

    public DBCustomerInfoPermissionDao getDBCustomerInfoPermissionDao() {
        return dBCustomerInfoPermissionDao;
    }

    public DBActiveCommentDao getDBActiveCommentDao() {
        return dBActiveCommentDao;
    }

    public DBActivePraiseDao getDBActivePraiseDao() {
        return dBActivePraiseDao;
    }

    public DBRuleRecycleDao getDBRuleRecycleDao() {
        return dBRuleRecycleDao;
    }

    public DBRuleOpenSeaBackDao getDBRuleOpenSeaBackDao() {
        return dBRuleOpenSeaBackDao;
    }

    public DBRuleWhiteListDao getDBRuleWhiteListDao() {
        return dBRuleWhiteListDao;
    }

    public DBOrderDao getDBOrderDao() {
        return dBOrderDao;
    }

    public DBSaleProcessDao getDBSaleProcessDao() {
        return dBSaleProcessDao;
    }

    public DBStageDao getDBStageDao() {
        return dBStageDao;
    }

    /**
     * Returns the DAO for DBBizChance. It is one of the unprefixed entities without a DBS-prefixed
     * counterpart in this session, along with the stage, sale-process and related DBBizChance link
     * entities.
     */
    public DBBizChanceDao getDBBizChanceDao() {
        return dBBizChanceDao;
    }

    public DBStageRelationDao getDBStageRelationDao() {
        return dBStageRelationDao;
    }

    public DBBizChanceCooperatorDao getDBBizChanceCooperatorDao() {
        return dBBizChanceCooperatorDao;
    }

    public DBBizChanceActiveDao getDBBizChanceActiveDao() {
        return dBBizChanceActiveDao;
    }

    public DBBizChanceExecutionDao getDBBizChanceExecutionDao() {
        return dBBizChanceExecutionDao;
    }

    public DBBizChanceContactDao getDBBizChanceContactDao() {
        return dBBizChanceContactDao;
    }

    /**
     * The DBS-prefixed getters return DAOs that are distinct from their unprefixed counterparts.
     * Code that must touch both sets, such as copying a customer from one to the other, has to
     * fetch both DAOs.
     */
    public DBSCustomerDao getDBSCustomerDao() {
        return dBSCustomerDao;
    }

    public DBSCustomerGroupDao getDBSCustomerGroupDao() {
        return dBSCustomerGroupDao;
    }

    public DBSContactDao getDBSContactDao() {
        return dBSContactDao;
    }

    public DBSFilterDao getDBSFilterDao() {
        return dBSFilterDao;
    }

    public DBSCommonFilterDao getDBSCommonFilterDao() {
        return dBSCommonFilterDao;
    }

    public DBSActiveDao getDBSActiveDao() {
        return dBSActiveDao;
    }

    public DBSActiveCommentDao getDBSActiveCommentDao() {
        return dBSActiveCommentDao;
    }

    public DBSActivePraiseDao getDBSActivePraiseDao() {
        return dBSActivePraiseDao;
    }

    public DBSExecutionDao getDBSExecutionDao() {
        return dBSExecutionDao;
    }

    public DBSExecutionCommentDao getDBSExecutionCommentDao() {
        return dBSExecutionCommentDao;
    }

    public DBSExecutionPraiseDao getDBSExecutionPraiseDao() {
        return dBSExecutionPraiseDao;
    }

    public DBSRuleRecycleDao getDBSRuleRecycleDao() {
        return dBSRuleRecycleDao;
    }

    public DBSRuleRecycleReasonDao getDBSRuleRecycleReasonDao() {
        return dBSRuleRecycleReasonDao;
    }

    public DBSRuleOpenSeaBackDao getDBSRuleOpenSeaBackDao() {
        return dBSRuleOpenSeaBackDao;
    }

    public DBSRuleWhiteListDao getDBSRuleWhiteListDao() {
        return dBSRuleWhiteListDao;
    }

    public DBSRuleOpenSeaDao getDBSRuleOpenSeaDao() {
        return dBSRuleOpenSeaDao;
    }

    /**
     * Last getter. The getters match the 44 DAO fields one to one, so every registered DAO can
     * also be reached directly without going through the generic session lookup.
     */
    public DBSOrderDao getDBSOrderDao() {
        return dBSOrderDao;
    }

}
