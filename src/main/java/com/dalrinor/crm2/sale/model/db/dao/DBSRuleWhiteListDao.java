/*
 * Maps DBSRuleWhiteList entities to and from the DBSRULE_WHITE_LIST SQLite table, with greenDAO's
 * AbstractDao driving inserts, updates and loads through the overridden hooks. Properties,
 * createTable, bindValues and both readEntity methods share one column order, so a field with
 * ordinal n is bind position n+1 and cursor column offset+n. Boolean fields are stored as INTEGER
 * 0 or 1 and read back with any non-zero value meaning true. Every field except the key may be
 * null in either direction, and after an insert the new row id is written back into the entity.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBSRuleWhiteList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBSRULE_WHITE_LIST".
*/
public class DBSRuleWhiteListDao extends AbstractDao<DBSRuleWhiteList, Long> {

    /**
     * The SQL statements below spell the table name out again rather than reading this constant,
     * so a rename has to touch both.
     */
    public static final String TABLENAME = "DBSRULE_WHITE_LIST";

    /**
     * Properties of entity DBSRuleWhiteList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property with the primary-key flag set; getKey, readKey and
         * updateKeyAfterInsert all work with this column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * The four in_/to_ flags and the two permission flags at ordinals 11 and 12 are Boolean
         * properties held in INTEGER columns.
         */
        public final static Property In_is_must = new Property(1, Boolean.class, "in_is_must", false, "IN_IS_MUST");
        public final static Property In_is_using = new Property(2, Boolean.class, "in_is_using", false, "IN_IS_USING");
        public final static Property To_is_must = new Property(3, Boolean.class, "to_is_must", false, "TO_IS_MUST");
        public final static Property To_is_using = new Property(4, Boolean.class, "to_is_using", false, "TO_IS_USING");
        public final static Property Insert_type = new Property(5, Integer.class, "insert_type", false, "INSERT_TYPE");
        public final static Property Action_type = new Property(6, Integer.class, "action_type", false, "ACTION_TYPE");
        public final static Property Action_time = new Property(7, Long.class, "action_time", false, "ACTION_TIME");
        public final static Property Insert_time = new Property(8, Long.class, "insert_time", false, "INSERT_TIME");
        /**
         * The two reason strings are the only TEXT columns, bound with bindString at positions 10
         * and 11.
         */
        public final static Property InReasonString = new Property(9, String.class, "inReasonString", false, "IN_REASON_STRING");
        public final static Property ToReasonString = new Property(10, String.class, "toReasonString", false, "TO_REASON_STRING");
        public final static Property In_permission = new Property(11, Boolean.class, "in_permission", false, "IN_PERMISSION");
        public final static Property To_permission = new Property(12, Boolean.class, "to_permission", false, "TO_PERMISSION");
    }


    /**
     * The two-argument form passes the session to AbstractDao but keeps no field of its own, and
     * nothing in this class attaches the session to entities.
     */
    public DBSRuleWhiteListDao(DaoConfig config) {
        super(config);
    }
    
    public DBSRuleWhiteListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with no bound id
        // gets a fresh one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'DBSRULE_WHITE_LIST' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'IN_IS_MUST' INTEGER," + // 1: in_is_must
                "'IN_IS_USING' INTEGER," + // 2: in_is_using
                "'TO_IS_MUST' INTEGER," + // 3: to_is_must
                "'TO_IS_USING' INTEGER," + // 4: to_is_using
                "'INSERT_TYPE' INTEGER," + // 5: insert_type
                "'ACTION_TYPE' INTEGER," + // 6: action_type
                "'ACTION_TIME' INTEGER," + // 7: action_time
                "'INSERT_TIME' INTEGER," + // 8: insert_time
                "'IN_REASON_STRING' TEXT," + // 9: inReasonString
                "'TO_REASON_STRING' TEXT," + // 10: toReasonString
                "'IN_PERMISSION' INTEGER," + // 11: in_permission
                "'TO_PERMISSION' INTEGER);"); // 12: to_permission
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBSRULE_WHITE_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBSRuleWhiteList entity) {
        // Each null field below is skipped, so without clearing first a reused statement would
        // keep the value bound for an earlier entity instead of writing NULL.
        stmt.clearBindings();
 
        // A null id leaves position 1 as NULL, letting SQLite pick the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean in_is_must = entity.getIn_is_must();
        if (in_is_must != null) {
            // True binds 1 and false binds 0, and readEntity maps any non-zero value back to true.
            stmt.bindLong(2, in_is_must ? 1L: 0L);
        }
 
        Boolean in_is_using = entity.getIn_is_using();
        if (in_is_using != null) {
            stmt.bindLong(3, in_is_using ? 1L: 0L);
        }
 
        Boolean to_is_must = entity.getTo_is_must();
        if (to_is_must != null) {
            stmt.bindLong(4, to_is_must ? 1L: 0L);
        }
 
        Boolean to_is_using = entity.getTo_is_using();
        if (to_is_using != null) {
            stmt.bindLong(5, to_is_using ? 1L: 0L);
        }
 
        Integer insert_type = entity.getInsert_type();
        if (insert_type != null) {
            // The Integer widens to long for bindLong, and readEntity reads it back with getInt.
            stmt.bindLong(6, insert_type);
        }
 
        Integer action_type = entity.getAction_type();
        if (action_type != null) {
            stmt.bindLong(7, action_type);
        }
 
        Long action_time = entity.getAction_time();
        if (action_time != null) {
            stmt.bindLong(8, action_time);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(9, insert_time);
        }
 
        String inReasonString = entity.getInReasonString();
        if (inReasonString != null) {
            stmt.bindString(10, inReasonString);
        }
 
        String toReasonString = entity.getToReasonString();
        if (toReasonString != null) {
            stmt.bindString(11, toReasonString);
        }
 
        Boolean in_permission = entity.getIn_permission();
        if (in_permission != null) {
            stmt.bindLong(12, in_permission ? 1L: 0L);
        }
 
        Boolean to_permission = entity.getTo_permission();
        if (to_permission != null) {
            stmt.bindLong(13, to_permission ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBSRuleWhiteList entity) {
        // A null entity yields a null key rather than an exception, and a non-null entity returns
        // null while its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a row's key can be had without building the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override    
    public DBSRuleWhiteList readEntity(Cursor cursor, int offset) {
        // offset is the cursor column that holds id, so with offset 6 id comes from column 6 and
        // to_permission from column 18.
        DBSRuleWhiteList entity = new DBSRuleWhiteList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // in_is_must
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // in_is_using
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // to_is_must
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // to_is_using
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // insert_type
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // action_type
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // action_time
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // insert_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // inReasonString
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // toReasonString
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // in_permission
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // to_permission
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBSRuleWhiteList entity, int offset) {
        // Fills an existing entity in the same column order as the constructor form, overwriting
        // every field and setting null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIn_is_must(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setIn_is_using(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTo_is_must(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setTo_is_using(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setInsert_type(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAction_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAction_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setInsert_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setInReasonString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setToReasonString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIn_permission(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setTo_permission(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBSRuleWhiteList entity, long rowId) {
        // Copying the row id into the entity lets later updates and deletes find this row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be changed in place, as
        // the readEntity form taking an existing entity does.
        return true;
    }
    
}
