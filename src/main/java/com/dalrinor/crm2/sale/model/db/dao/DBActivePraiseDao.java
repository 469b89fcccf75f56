/*
 * Maps DBActivePraise objects to the four-column DBACTIVE_PRAISE SQLite table for greenDAO,
 * following the same scheme as DBActiveDao: Properties ordinals, createTable column order, 1-based
 * bind indices and cursor offsets must stay aligned. All four fields are nullable Longs kept in
 * INTEGER columns, written as SQL NULL when null and read back as null. After an insert, ID takes
 * SQLite's row id.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBACTIVE_PRAISE".
*/
public class DBActivePraiseDao extends AbstractDao<DBActivePraise, Long> {

    /**
     * Must match the literal table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DBACTIVE_PRAISE";

    /**
     * Properties of entity DBActivePraise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "ID");
        public final static de.greenrobot.dao.Property Customer_id = new de.greenrobot.dao.Property(1, Long.class, "customer_id", false, "CUSTOMER_ID");
        /**
         * activity_id is a plain INTEGER column; the table declares no foreign key, so SQL itself
         * does not tie it to a DBACTIVE row.
         */
        public final static de.greenrobot.dao.Property Activity_id = new de.greenrobot.dao.Property(2, Long.class, "activity_id", false, "ACTIVITY_ID");
        public final static de.greenrobot.dao.Property Create_uid = new de.greenrobot.dao.Property(3, Long.class, "create_uid", false, "CREATE_UID");
    };


    public DBActivePraiseDao(DaoConfig config) {
        super(config);
    }
    
    public DBActivePraiseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY aliases SQLite's row id, so inserting with ID unbound assigns
        // a new one.
        db.execSQL("CREATE TABLE " + constraint + "'DBACTIVE_PRAISE' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'CUSTOMER_ID' INTEGER," + // 1: customer_id
                "'ACTIVITY_ID' INTEGER," + // 2: activity_id
                "'CREATE_UID' INTEGER);"); // 3: create_uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBACTIVE_PRAISE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBActivePraise entity) {
        // Clears values left from the previous use of this reused statement, so null fields
        // skipped below go in as NULL.
        stmt.clearBindings();
 
        // Index 1 holds ID, ordinal 0; each later field binds at its ordinal plus one, ending with
        // create_uid at 4.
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
    public Long getKey(DBActivePraise entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull test keeps a NULL ID from coming back as 0, which getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public DBActivePraise readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset plus 3; with offset 4 in a joined cursor, create_uid
        // comes from column 7.
        DBActivePraise entity = new DBActivePraise( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // customer_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // activity_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // create_uid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBActivePraise entity, int offset) {
        // Overwrites all four fields of an existing instance, the path used for refresh since
        // isEntityUpdateable returns true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomer_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActivity_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreate_uid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBActivePraise entity, long rowId) {
        // Stores the new row id as ID and returns it as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
}
