/*
 * Maps DBInventoryLog objects, which are nine-field records of an inventory change, to the
 * DBINVENTORY_LOG SQLite table for greenDAO's AbstractDao. The base class calls bindValues to
 * write a row and calls readKey and readEntity to read one. The nine columns keep a single order
 * everywhere: Properties ordinals 0 to 8, createTable's column list, bind indexes 1 to 9 and
 * cursor offsets offset+0 to offset+8. Keys come from the INVENTORY_ID column, which is this
 * table's own INTEGER PRIMARY KEY.
 */
package com.dalrinor.drp.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.drp.model.db.bean.DBInventoryLog;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBInventoryLogDao extends AbstractDao<DBInventoryLog, Long> {

    /**
     * Must match the quoted name in createTable and dropTable, because queries built through this
     * DAO address the table by this string.
     */
    public static final String TABLENAME = "DBINVENTORY_LOG";

    /**
     * Properties of entity DBInventoryLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make inventory_id the primary key of the log table; the
         * other eight properties are plain columns.
         */
        public final static Property Inventory_id = new Property(0, Long.class, "inventory_id", true, "INVENTORY_ID");
        public final static Property Insert_time = new Property(1, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Insert_uid = new Property(2, Long.class, "insert_uid", false, "INSERT_UID");
        public final static Property Operate_type = new Property(3, Integer.class, "operate_type", false, "OPERATE_TYPE");
        public final static Property Change_count = new Property(4, Integer.class, "change_count", false, "CHANGE_COUNT");
        /**
         * change_amount and remaining_count are Doubles stored in REAL columns, while change_count
         * is an Integer in an INTEGER column; bindValues and readEntity use the matching double or
         * int accessors for each.
         */
        public final static Property Change_amount = new Property(5, Double.class, "change_amount", false, "CHANGE_AMOUNT");
        public final static Property Remaining_count = new Property(6, Double.class, "remaining_count", false, "REMAINING_COUNT");
        public final static Property Relation_type = new Property(7, Integer.class, "relation_type", false, "RELATION_TYPE");
        public final static Property Relation_id = new Property(8, Integer.class, "relation_id", false, "RELATION_ID");
    }


    public DBInventoryLogDao(DaoConfig config) {
        super(config);
    }

    public DBInventoryLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The primary key uses SQLite's INTEGER PRIMARY KEY form, so a row inserted with a NULL
        // key receives the next row id automatically.
        db.execSQL("CREATE TABLE " + constraint + "'DBINVENTORY_LOG' (" +
                "'INVENTORY_ID' INTEGER PRIMARY KEY ," + // 0: inventory_id
                "'INSERT_TIME' INTEGER," + // 1: insert_time
                "'INSERT_UID' INTEGER," + // 2: insert_uid
                "'OPERATE_TYPE' INTEGER," + // 3: operate_type
                "'CHANGE_COUNT' INTEGER," + // 4: change_count
                "'CHANGE_AMOUNT' REAL," + // 5: change_amount
                "'REMAINING_COUNT' REAL," + // 6: remaining_count
                "'RELATION_TYPE' INTEGER," + // 7: relation_type
                "'RELATION_ID' INTEGER);"); // 8: relation_id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails if the table is missing; with true, a missing table
        // is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBINVENTORY_LOG'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBInventoryLog entity) {
        // Clearing first keeps each null field as SQL NULL, because otherwise a parameter left
        // unbound below would keep the value bound for the previous entity on this reused
        // statement.
        stmt.clearBindings();

        Long inventory_id = entity.getInventory_id();
        if (inventory_id != null) {
            // Bind indexes are 1-based, so column ordinal n is bound at index n+1; here ordinal 0
            // is index 1.
            stmt.bindLong(1, inventory_id);
        }

        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(2, insert_time);
        }

        Long insert_uid = entity.getInsert_uid();
        if (insert_uid != null) {
            stmt.bindLong(3, insert_uid);
        }

        Integer operate_type = entity.getOperate_type();
        if (operate_type != null) {
            // Integer values go through bindLong because SQLiteStatement has no int binder; the
            // widening loses nothing.
            stmt.bindLong(4, operate_type);
        }

        Integer change_count = entity.getChange_count();
        if (change_count != null) {
            stmt.bindLong(5, change_count);
        }

        Double change_amount = entity.getChange_amount();
        if (change_amount != null) {
            stmt.bindDouble(6, change_amount);
        }

        Double remaining_count = entity.getRemaining_count();
        if (remaining_count != null) {
            stmt.bindDouble(7, remaining_count);
        }

        Integer relation_type = entity.getRelation_type();
        if (relation_type != null) {
            stmt.bindLong(8, relation_type);
        }

        Integer relation_id = entity.getRelation_id();
        if (relation_id != null) {
            // Index 9 is the last parameter and corresponds to ordinal 8, RELATION_ID.
            stmt.bindLong(9, relation_id);
        }
    }

    @Override
    public Long getKey(DBInventoryLog entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getInventory_id();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of the entity's columns, so it is read at offset+0; SQL NULL
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected Long updateKeyAfterInsert(DBInventoryLog entity, long rowId) {
        // Stores the row id produced by the insert as the entity's key, so the in-memory object
        // matches its row; an INTEGER PRIMARY KEY is the row id, so the two values agree.
        entity.setInventory_id(rowId);
        return rowId;
    }
    
    @Override
    public DBInventoryLog readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+8 in ordinal order and turns each NULL
        // into null. For example, with offset 0 remaining_count is read from column 6, and with
        // offset 4 it is read from column 10.
        DBInventoryLog entity = new DBInventoryLog(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // inventory_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // insert_time
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // insert_uid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // operate_type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // change_count
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // change_amount
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // remaining_count
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // relation_type
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // relation_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBInventoryLog entity, int offset) {
        // Refills an existing instance with the same mapping as the constructor form above; every
        // field is overwritten, so a NULL column clears a previously set value.
        entity.setInventory_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInsert_time(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setInsert_uid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOperate_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setChange_count(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setChange_amount(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setRemaining_count(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setRelation_type(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRelation_id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    @Override
    protected boolean isEntityUpdateable() {
        // True marks these entities as mutable, so the base DAO may write the generated key back
        // into them after an insert.
        return true;
    }
    
}
