/*
 * Maps DBInventory objects to rows of the DBINVENTORY SQLite table for greenDAO's AbstractDao,
 * which calls these overrides when it inserts, updates, loads or refreshes entities. Four places
 * describe the same five columns in the same order: the Properties ordinals, the column list in
 * createTable, the 1-based bind indexes in bindValues, and the 0-based cursor offsets in both
 * readEntity methods. A column that is added or moved must therefore be changed in all four. The
 * primary key is inventory_id, declared INTEGER PRIMARY KEY, so SQLite uses it as the row id.
 */
package com.dalrinor.drp.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.drp.model.db.bean.DBInventory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBInventoryDao extends AbstractDao<DBInventory, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, because queries built from
     * this DAO address the table by this string.
     */
    public static final String TABLENAME = "DBINVENTORY";

    /**
     * Properties of entity DBInventory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal (the column position), Java type, field name,
         * primary-key flag and column name; only Inventory_id has the key flag set.
         */
        public final static Property Inventory_id = new Property(0, Long.class, "inventory_id", true, "INVENTORY_ID");
        public final static Property Available = new Property(1, Double.class, "available", false, "AVAILABLE");
        public final static Property Storage_id = new Property(2, Integer.class, "storage_id", false, "STORAGE_ID");
        public final static Property Operate_type = new Property(3, Integer.class, "operate_type", false, "OPERATE_TYPE");
        public final static Property Product_id = new Property(4, Long.class, "product_id", false, "PRODUCT_ID");
    }


    public DBInventoryDao(DaoConfig config) {
        super(config);
    }

    public DBInventoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'DBINVENTORY'
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBINVENTORY' (" +
                "'INVENTORY_ID' INTEGER PRIMARY KEY ," + // 0: inventory_id
                "'AVAILABLE' REAL," + // 1: available
                "'STORAGE_ID' INTEGER," + // 2: storage_id
                "'OPERATE_TYPE' INTEGER," + // 3: operate_type
                "'PRODUCT_ID' INTEGER);"); // 4: product_id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBINVENTORY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBInventory entity) {
        // Bindings from the previously bound entity are cleared first, so every field skipped
        // below because it is null is written as SQL NULL rather than as a stale value; a null
        // inventory_id leaves the key unbound, so SQLite picks the row id on insert.
        stmt.clearBindings();

        Long inventory_id = entity.getInventory_id();
        if (inventory_id != null) {
            stmt.bindLong(1, inventory_id);
        }

        Double available = entity.getAvailable();
        if (available != null) {
            stmt.bindDouble(2, available);
        }

        Integer storage_id = entity.getStorage_id();
        if (storage_id != null) {
            // Integer fields are widened and bound with bindLong, matching the INTEGER column
            // type; only available uses bindDouble for its REAL column.
            stmt.bindLong(3, storage_id);
        }

        Integer operate_type = entity.getOperate_type();
        if (operate_type != null) {
            stmt.bindLong(4, operate_type);
        }

        Long product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindLong(5, product_id);
        }
    }

    @Override
    public Long getKey(DBInventory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getInventory_id();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and the key is the first of
        // them; with offset 0 it is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected Long updateKeyAfterInsert(DBInventory entity, long rowId) {
        // The row id returned by the insert is written back into the entity and returned as its
        // key; this is valid because an INTEGER PRIMARY KEY column holds the row id itself.
        entity.setInventory_id(rowId);
        return rowId;
    }
    
    @Override
    public DBInventory readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+4 into a new entity and turns each SQL NULL into a
        // null field. For example, with offset 2 the available value comes from column 3 and
        // product_id from column 6.
        DBInventory entity = new DBInventory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // inventory_id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // available
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // storage_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // operate_type
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // product_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBInventory entity, int offset) {
        // Uses the same column mapping as the other readEntity but fills an existing instance in
        // place, overwriting every field, including with null where the column is NULL.
        entity.setInventory_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvailable(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setStorage_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOperate_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProduct_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks these entities as mutable, so the base DAO may write the generated
        // key back into them after an insert.
        return true;
    }
    
}
