/*
 * Maps DBSActivePraise objects to the four-column DBSACTIVE_PRAISE table through greenDAO's
 * AbstractDao, in the same way DBSActiveDao does for its table. createTable and dropTable manage
 * the schema, and bindValues writes an entity's fields into a prepared statement. readEntity,
 * readKey and updateKeyAfterInsert bring rows and keys back into entities. Each Properties ordinal
 * n is bound at statement index n+1 and read at cursor position offset+n, so the column order must
 * stay the same in all of them.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBSActivePraise;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBSActivePraiseDao extends AbstractDao<DBSActivePraise, Long> {

    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "DBSACTIVE_PRAISE";

    /**
     * Properties of entity DBSActivePraise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key; the other three are plain Long columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Customer_id = new Property(1, Long.class, "customer_id", false, "CUSTOMER_ID");
        public final static Property Activity_id = new Property(2, Long.class, "activity_id", false, "ACTIVITY_ID");
        public final static Property Create_uid = new Property(3, Long.class, "create_uid", false, "CREATE_UID");
    };


    public DBSActivePraiseDao(DaoConfig config) {
        super(config);
    }
    
    public DBSActivePraiseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY lets SQLite pick the key when the row is inserted with a NULL
        // id.
        db.execSQL("CREATE TABLE " + constraint + "'DBSACTIVE_PRAISE' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'CUSTOMER_ID' INTEGER," + // 1: customer_id
                "'ACTIVITY_ID' INTEGER," + // 2: activity_id
                "'CREATE_UID' INTEGER);"); // 3: create_uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBSACTIVE_PRAISE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBSActivePraise entity) {
        // Clearing first means a null field leaves its parameter unbound, which is written as NULL
        // instead of a value left over from a previous entity.
        stmt.clearBindings();
 
        // Index 1 holds ordinal 0; a null id is left unbound so SQLite generates the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(2, customer_id);
        }
 
        Long activity_id = entity.getActivity_id();
        if (activity_id != null) {
            stmt.bindLong(3, activity_id);
        }
 
        Long create_uid = entity.getCreate_uid();
        if (create_uid != null) {
            stmt.bindLong(4, create_uid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBSActivePraise entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBSActivePraise readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset, so with offset 0 id is column 0 and create_uid
        // column 3; NULL columns become null fields.
        DBSActivePraise entity = new DBSActivePraise( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // customer_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // activity_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // create_uid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBSActivePraise entity, int offset) {
        // Overwrites every field of the given entity, setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomer_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActivity_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreate_uid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBSActivePraise entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity holds its key after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Always true, so the base class treats these entities as updateable.
        return true;
    }
    
}
