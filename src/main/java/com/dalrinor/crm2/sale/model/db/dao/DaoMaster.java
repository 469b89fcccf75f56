/*
 * Builds the greenDAO schema for the sales data. The static createAllTables and dropAllTables
 * methods pass each entity table's create or drop to that DAO's own static method. OpenHelper
 * plugs table creation into SQLiteOpenHelper's onCreate, and DevOpenHelper handles a version bump
 * by dropping every table and creating it again. A DaoMaster instance registers every DAO class
 * against an open database, and newSession hands the collected configs to a DaoSession. The same
 * 44 DAOs appear in createAllTables, dropAllTables and the constructor, and a new entity must be
 * added to all three. A DAO that is registered but never created has no table, so SQL run through
 * it fails.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same value goes to SQLiteOpenHelper and to AbstractDaoMaster. When a device's stored
     * database version is lower than this, SQLiteOpenHelper calls onUpgrade, and with
     * DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Passing ifNotExists as true makes each CREATE use IF NOT EXISTS, so running this again
        // on an existing database leaves it alone. With false, as onCreate passes, an existing
        // table throws and the DAOs after it are never reached.
        DBCustomerDao.createTable(db, ifNotExists);
        DBCustomerGroupDao.createTable(db, ifNotExists);
        DBContactDao.createTable(db, ifNotExists);
        DBFilterDao.createTable(db, ifNotExists);
        DBCommonFilterDao.createTable(db, ifNotExists);
        DBActiveDao.createTable(db, ifNotExists);
        DBExecutionDao.createTable(db, ifNotExists);
        DBExecutionCommentDao.createTable(db, ifNotExists);
        DBExecutionPraiseDao.createTable(db, ifNotExists);
        DBRuleRecycleReasonDao.createTable(db, ifNotExists);
        DBCooperatorDao.createTable(db, ifNotExists);
        DBRuleOpenSeaDao.createTable(db, ifNotExists);
        DBCustomerInfoPermissionDao.createTable(db, ifNotExists);
        DBActiveCommentDao.createTable(db, ifNotExists);
        DBActivePraiseDao.createTable(db, ifNotExists);
        DBRuleRecycleDao.createTable(db, ifNotExists);
        DBRuleOpenSeaBackDao.createTable(db, ifNotExists);
        DBRuleWhiteListDao.createTable(db, ifNotExists);
        DBOrderDao.createTable(db, ifNotExists);
        DBSaleProcessDao.createTable(db, ifNotExists);
        DBStageDao.createTable(db, ifNotExists);
        DBBizChanceDao.createTable(db, ifNotExists);
        DBStageRelationDao.createTable(db, ifNotExists);
        DBBizChanceCooperatorDao.createTable(db, ifNotExists);
        DBBizChanceActiveDao.createTable(db, ifNotExists);
        DBBizChanceExecutionDao.createTable(db, ifNotExists);
        DBBizChanceContactDao.createTable(db, ifNotExists);
        // The DBS-prefixed DAOs form a second set of 17 tables, created after the 27 above. Each
        // one is also dropped in dropAllTables and registered in the constructor.
        DBSCustomerDao.createTable(db, ifNotExists);
        DBSCustomerGroupDao.createTable(db,ifNotExists);
        DBSContactDao.createTable(db,ifNotExists);
        DBSFilterDao.createTable(db,ifNotExists);
        DBSCommonFilterDao.createTable(db,ifNotExists);
        DBSActiveDao.createTable(db,ifNotExists);
        DBSActiveCommentDao.createTable(db,ifNotExists);
        DBSActivePraiseDao.createTable(db,ifNotExists);
        DBSExecutionDao.createTable(db,ifNotExists);
        DBSExecutionCommentDao.createTable(db,ifNotExists);
        DBSExecutionPraiseDao.createTable(db,ifNotExists);
        DBSRuleRecycleDao.createTable(db,ifNotExists);
        DBSRuleRecycleReasonDao.createTable(db,ifNotExists);
        DBSRuleOpenSeaBackDao.createTable(db,ifNotExists);
        DBSRuleWhiteListDao.createTable(db,ifNotExists);
        DBSRuleOpenSeaDao.createTable(db,ifNotExists);
        DBSOrderDao.createTable(db,ifNotExists);
        
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set to true, a missing table is skipped. With false, the first missing
        // table throws, and every DROP after it in this list is skipped.
        DBCustomerDao.dropTable(db, ifExists);
        DBCustomerGroupDao.dropTable(db, ifExists);
        DBContactDao.dropTable(db, ifExists);
        DBFilterDao.dropTable(db, ifExists);
        DBCommonFilterDao.dropTable(db, ifExists);
        DBActiveDao.dropTable(db, ifExists);
        DBExecutionDao.dropTable(db, ifExists);
        DBExecutionCommentDao.dropTable(db, ifExists);
        DBExecutionPraiseDao.dropTable(db, ifExists);
        DBRuleRecycleReasonDao.dropTable(db, ifExists);
        DBCooperatorDao.dropTable(db, ifExists);
        DBRuleOpenSeaDao.dropTable(db, ifExists);
        DBCustomerInfoPermissionDao.dropTable(db, ifExists);
        DBActiveCommentDao.dropTable(db, ifExists);
        DBActivePraiseDao.dropTable(db, ifExists);
        DBRuleRecycleDao.dropTable(db, ifExists);
        DBRuleOpenSeaBackDao.dropTable(db, ifExists);
        DBRuleWhiteListDao.dropTable(db, ifExists);
        DBOrderDao.dropTable(db, ifExists);
        DBSaleProcessDao.dropTable(db, ifExists);
        DBStageDao.dropTable(db, ifExists);
        DBBizChanceDao.dropTable(db, ifExists);
        DBStageRelationDao.dropTable(db, ifExists);
        DBBizChanceCooperatorDao.dropTable(db, ifExists);
        DBBizChanceActiveDao.dropTable(db, ifExists);
        DBBizChanceExecutionDao.dropTable(db, ifExists);
        DBBizChanceContactDao.dropTable(db, ifExists);

        // This drops the 17 DBS-prefixed tables, in the same order createAllTables creates them.
        DBSCustomerDao.dropTable(db,ifExists);
        DBSCustomerGroupDao.dropTable(db,ifExists);
        DBSContactDao.dropTable(db,ifExists);
        DBSFilterDao.dropTable(db,ifExists);
        DBSCommonFilterDao.dropTable(db,ifExists);
        DBSActiveDao.dropTable(db,ifExists);
        DBSActiveCommentDao.dropTable(db,ifExists);
        DBSActivePraiseDao.dropTable(db,ifExists);
        DBSExecutionDao.dropTable(db,ifExists);
        DBSExecutionCommentDao.dropTable(db,ifExists);
        DBSExecutionPraiseDao.dropTable(db,ifExists);
        DBSRuleRecycleDao.dropTable(db,ifExists);
        DBSRuleRecycleReasonDao.dropTable(db,ifExists);
        DBSRuleOpenSeaBackDao.dropTable(db,ifExists);
        DBSRuleWhiteListDao.dropTable(db,ifExists);
        DBSRuleOpenSeaDao.dropTable(db,ifExists);
        DBSOrderDao.dropTable(db,ifExists);

    }
    
    /**
     * It is left abstract because it defines no onUpgrade, so each concrete helper must decide
     * what a version change does to existing data.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SCHEMA_VERSION is fixed here, so callers choose only the file name and cursor
            // factory.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // SQLiteOpenHelper calls onCreate only for a database that has no version yet. No
            // table can exist at that point, so IF NOT EXISTS is not needed.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Example: a database stored at version 1 meets a SCHEMA_VERSION raised to 2. This runs
         * with (1, 2), drops all 44 tables with their rows and creates them again empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true because an older schema may lack some of these tables, and a
            // missing one must not abort the drops after it.
            dropAllTables(db, true);
            // onCreate is called directly to rebuild the schema. Every table was just dropped, so
            // creating with ifNotExists false cannot collide.
            onCreate(db);
        }
    }
    
    /**
     * registerDaoClass adds one DaoConfig per DAO class to daoConfigMap. Both newSession overloads
     * pass that map on, so a DAO left out here cannot be reached from any session.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBCustomerDao.class);
        registerDaoClass(DBCustomerGroupDao.class);
        registerDaoClass(DBContactDao.class);
        registerDaoClass(DBFilterDao.class);
        registerDaoClass(DBCommonFilterDao.class);
        registerDaoClass(DBActiveDao.class);
        registerDaoClass(DBExecutionDao.class);
        registerDaoClass(DBExecutionCommentDao.class);
        registerDaoClass(DBExecutionPraiseDao.class);
        registerDaoClass(DBRuleRecycleReasonDao.class);
        registerDaoClass(DBCooperatorDao.class);
        registerDaoClass(DBRuleOpenSeaDao.class);
        registerDaoClass(DBCustomerInfoPermissionDao.class);
        registerDaoClass(DBActiveCommentDao.class);
        registerDaoClass(DBActivePraiseDao.class);
        registerDaoClass(DBRuleRecycleDao.class);
        registerDaoClass(DBRuleOpenSeaBackDao.class);
        registerDaoClass(DBRuleWhiteListDao.class);
        registerDaoClass(DBOrderDao.class);
        registerDaoClass(DBSaleProcessDao.class);
        registerDaoClass(DBStageDao.class);
        registerDaoClass(DBBizChanceDao.class);
        registerDaoClass(DBStageRelationDao.class);
        registerDaoClass(DBBizChanceCooperatorDao.class);
        registerDaoClass(DBBizChanceActiveDao.class);
        registerDaoClass(DBBizChanceExecutionDao.class);
        registerDaoClass(DBBizChanceContactDao.class);
        registerDaoClass(DBSCustomerDao.class);
        registerDaoClass(DBSCustomerGroupDao.class);
        registerDaoClass(DBSContactDao.class);
        registerDaoClass(DBSFilterDao.class);
        registerDaoClass(DBSCommonFilterDao.class);
        registerDaoClass(DBSActiveDao.class);
        registerDaoClass(DBSActiveCommentDao.class);
        registerDaoClass(DBSActivePraiseDao.class);
        registerDaoClass(DBSExecutionDao.class);
        registerDaoClass(DBSExecutionCommentDao.class);
        registerDaoClass(DBSExecutionPraiseDao.class);
        registerDaoClass(DBSRuleRecycleDao.class);
        registerDaoClass(DBSRuleRecycleReasonDao.class);
        registerDaoClass(DBSRuleOpenSeaBackDao.class);
        registerDaoClass(DBSRuleWhiteListDao.class);
        registerDaoClass(DBSRuleOpenSeaDao.class);
        registerDaoClass(DBSOrderDao.class);
        
    }
    
    @Override
    public DaoSession newSession() {
        // The Session identity scope makes one session hand back the same object for the same row
        // each time. The overload below lets the caller choose another scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
