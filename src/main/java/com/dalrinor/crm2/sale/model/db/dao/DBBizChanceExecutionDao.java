/*
 * Maps DBBizChanceExecution entities to and from rows of the DBBIZ_CHANCE_EXECUTION SQLite table
 * through greenDAO's AbstractDao, keyed by a nullable Long ID. createTable and dropTable issue the
 * schema statements. bindValues writes an entity into a prepared statement, readEntity rebuilds
 * one from a cursor, and updateKeyAfterInsert copies the assigned row id back onto the entity. One
 * column order is shared by the Properties ordinals, the CREATE TABLE list, the 1-based bind
 * indexes and the 0-based cursor offsets, so adding or moving a column means changing all four
 * together. Booleans are stored as INTEGER 1 or 0, and null fields stay SQL NULL in both
 * directions.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBBIZ_CHANCE_EXECUTION".
*/
public class DBBizChanceExecutionDao extends AbstractDao<DBBizChanceExecution, Long> {

    /**
     * Same name that createTable and dropTable quote in their SQL; keep them in step if it
     * changes.
     */
    public static final String TABLENAME = "DBBIZ_CHANCE_EXECUTION";

    /**
     * Properties of entity DBBizChanceExecution.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset of its column and is one less than its bind index
         * in bindValues. Id is the only property flagged as primary key (fourth argument true),
         * and it is the value getKey and readKey return.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Customer_id = new Property(1, Long.class, "customer_id", false, "CUSTOMER_ID");
        public final static Property Business_id = new Property(2, Long.class, "business_id", false, "BUSINESS_ID");
        public final static Property Form_id = new Property(3, Long.class, "form_id", false, "FORM_ID");
        public final static Property Insert_time = new Property(4, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Update_time = new Property(5, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Company_id = new Property(6, Long.class, "company_id", false, "COMPANY_ID");
        public final static Property Create_uid = new Property(7, Long.class, "create_uid", false, "CREATE_UID");
        public final static Property Update_uid = new Property(8, Long.class, "update_uid", false, "UPDATE_UID");
        /**
         * Both are stored as TEXT and bound and read back unchanged; no parsing of their contents
         * happens here.
         */
        public final static Property CustomFields = new Property(9, String.class, "customFields", false, "CUSTOM_FIELDS");
        public final static Property FormRule = new Property(10, String.class, "formRule", false, "FORM_RULE");
        public final static Property Praise_count = new Property(11, Integer.class, "praise_count", false, "PRAISE_COUNT");
        public final static Property Comment_count = new Property(12, Integer.class, "comment_count", false, "COMMENT_COUNT");
        /**
         * Is_praise, Is_delete and Is_importance are Boolean in the entity but INTEGER in the
         * table, holding 1 or 0.
         */
        public final static Property Is_praise = new Property(13, Boolean.class, "is_praise", false, "IS_PRAISE");
        public final static Property Form_name = new Property(14, String.class, "form_name", false, "FORM_NAME");
        public final static Property Icon_id = new Property(15, Long.class, "icon_id", false, "ICON_ID");
        public final static Property Is_delete = new Property(16, Boolean.class, "is_delete", false, "IS_DELETE");
        public final static Property Is_importance = new Property(17, Boolean.class, "is_importance", false, "IS_IMPORTANCE");
    }


    public DBBizChanceExecutionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The second form also hands the session to the base class; the one-argument form passes none.
     */
    public DBBizChanceExecutionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS
        // 'DBBIZ_CHANCE_EXECUTION' (...)", so a call against an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so a row inserted with ID left
        // NULL gets a new rowid, which updateKeyAfterInsert then writes back. No other column
        // carries a constraint, so each of them accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'DBBIZ_CHANCE_EXECUTION' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'CUSTOMER_ID' INTEGER," + // 1: customer_id
                "'BUSINESS_ID' INTEGER," + // 2: business_id
                "'FORM_ID' INTEGER," + // 3: form_id
                "'INSERT_TIME' INTEGER," + // 4: insert_time
                "'UPDATE_TIME' INTEGER," + // 5: update_time
                "'COMPANY_ID' INTEGER," + // 6: company_id
                "'CREATE_UID' INTEGER," + // 7: create_uid
                "'UPDATE_UID' INTEGER," + // 8: update_uid
                "'CUSTOM_FIELDS' TEXT," + // 9: customFields
                "'FORM_RULE' TEXT," + // 10: formRule
                "'PRAISE_COUNT' INTEGER," + // 11: praise_count
                "'COMMENT_COUNT' INTEGER," + // 12: comment_count
                "'IS_PRAISE' INTEGER," + // 13: is_praise
                "'FORM_NAME' TEXT," + // 14: form_name
                "'ICON_ID' INTEGER," + // 15: icon_id
                "'IS_DELETE' INTEGER," + // 16: is_delete
                "'IS_IMPORTANCE' INTEGER);"); // 17: is_importance
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBBIZ_CHANCE_EXECUTION'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBBizChanceExecution entity) {
        // The statement may be reused across entities, so every parameter is reset to NULL first;
        // otherwise a field skipped below for being null would keep the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which lets SQLite assign the rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(2, customer_id);
        }
 
        Long business_id = entity.getBusiness_id();
        if (business_id != null) {
            stmt.bindLong(3, business_id);
        }
 
        Long form_id = entity.getForm_id();
        if (form_id != null) {
            stmt.bindLong(4, form_id);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(5, insert_time);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(6, update_time);
        }
 
        Long company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindLong(7, company_id);
        }
 
        Long create_uid = entity.getCreate_uid();
        if (create_uid != null) {
            stmt.bindLong(8, create_uid);
        }
 
        Long update_uid = entity.getUpdate_uid();
        if (update_uid != null) {
            stmt.bindLong(9, update_uid);
        }
 
        String customFields = entity.getCustomFields();
        if (customFields != null) {
            stmt.bindString(10, customFields);
        }
 
        String formRule = entity.getFormRule();
        if (formRule != null) {
            stmt.bindString(11, formRule);
        }
 
        Integer praise_count = entity.getPraise_count();
        if (praise_count != null) {
            // Integer counts widen to long for bindLong; readEntity reads them back with getInt.
            stmt.bindLong(12, praise_count);
        }
 
        Integer comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindLong(13, comment_count);
        }
 
        Boolean is_praise = entity.getIs_praise();
        if (is_praise != null) {
            // true binds 1 and false binds 0; readEntity treats any nonzero value as true, so a
            // stored 2 would also read back as true.
            stmt.bindLong(14, is_praise ? 1L: 0L);
        }
 
        String form_name = entity.getForm_name();
        if (form_name != null) {
            stmt.bindString(15, form_name);
        }
 
        Long icon_id = entity.getIcon_id();
        if (icon_id != null) {
            stmt.bindLong(16, icon_id);
        }
 
        Boolean is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(17, is_delete ? 1L: 0L);
        }
 
        Boolean is_importance = entity.getIs_importance();
        if (is_importance != null) {
            stmt.bindLong(18, is_importance ? 1L: 0L);
        }
    }

    @Override
    public Long getKey(DBBizChanceExecution entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, and ID sits at offset +
        // 0. isNull is checked first so a NULL column becomes null rather than whatever getLong
        // returns for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBBizChanceExecution readEntity(Cursor cursor, int offset) {
        // Arguments must follow column order 0 to 17, for example offset + 13 fills is_praise.
        // Boolean columns are read with getShort and compared with 0.
        DBBizChanceExecution entity = new DBBizChanceExecution( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // customer_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // business_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // form_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // insert_time
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // update_time
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // company_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // create_uid
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // update_uid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customFields
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // formRule
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // praise_count
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // comment_count
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // is_praise
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // form_name
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // icon_id
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // is_delete
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // is_importance
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBBizChanceExecution entity, int offset) {
        // Refills an existing entity with the same mapping; every field is overwritten, with null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomer_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBusiness_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setForm_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setInsert_time(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdate_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCompany_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCreate_uid(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUpdate_uid(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCustomFields(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFormRule(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPraise_count(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setComment_count(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIs_praise(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setForm_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIcon_id(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setIs_delete(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIs_importance(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
     }
    
    @Override
    protected Long updateKeyAfterInsert(DBBizChanceExecution entity, long rowId) {
        // Because ID is the rowid alias, rowId equals the stored ID, so setting it keeps getKey in
        // step with the row. An entity inserted with a null id that lands at rowid 42 ends up with
        // getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    

}
