/*
 * Maps DBUserDept objects to rows of the DBUSER_DEPT SQLite table for greenDAO; each row carries a
 * UID and a DEPT_ID, both indexed, plus order, flags and three timestamps. The static methods
 * create or drop the table. The instance methods are callbacks of the AbstractDao base that move
 * values between entities, insert or update statements and cursor rows. They all rely on the same
 * nine-column order, with ID first.
 */
package com.dalrinor.user.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.user.model.database.entity.DBUserDept;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBUserDeptDao extends AbstractDao<DBUserDept, Long> {

    /**
     * Matches the table name written literally into createTable, dropTable and both CREATE INDEX
     * statements.
     */
    public static final String TABLENAME = "DBUSER_DEPT";

    /**
     * Properties of entity DBUserDept.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, used as the cursor offset in readEntity and,
         * plus one, as the bind position in bindValues; Id is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Dept_id = new Property(2, Long.class, "dept_id", false, "DEPT_ID");
        public final static Property Order = new Property(3, Integer.class, "order", false, "ORDER");
        public final static Property Is_system = new Property(4, Integer.class, "is_system", false, "IS_SYSTEM");
        public final static Property Is_delete = new Property(5, Integer.class, "is_delete", false, "IS_DELETE");
        public final static Property Insert_time = new Property(6, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Update_time = new Property(7, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Detele_time = new Property(8, Long.class, "detele_time", false, "DETELE_TIME");
    }


    public DBUserDeptDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession to the base class; the one-argument constructor leaves it out.
     */
    public DBUserDeptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the table and both indexes get "IF NOT EXISTS ", so a repeated
        // call does nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID as INTEGER PRIMARY KEY is the SQLite rowid, so inserting with a null id lets SQLite
        // choose it.
        db.execSQL("CREATE TABLE " + constraint + "'DBUSER_DEPT' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' INTEGER," + // 1: uid
                "'DEPT_ID' INTEGER," + // 2: dept_id
                "'ORDER' INTEGER," + // 3: order
                "'IS_SYSTEM' INTEGER," + // 4: is_system
                "'IS_DELETE' INTEGER," + // 5: is_delete
                "'INSERT_TIME' INTEGER," + // 6: insert_time
                "'UPDATE_TIME' INTEGER," + // 7: update_time
                "'DETELE_TIME' INTEGER);"); // 8: detele_time
        // The indexes must follow the table they reference; they serve lookups by UID and by
        // DEPT_ID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBUSER_DEPT_UID ON DBUSER_DEPT" + " (UID);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBUSER_DEPT_DEPT_ID ON DBUSER_DEPT" + " (DEPT_ID);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; the indexes go with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBUSER_DEPT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBUserDept entity) {
        // Resetting all parameters to NULL first makes every null field below end up as NULL, not
        // as a stale value from a previous binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Position is ordinal plus one: id binds at 1 and detele_time at 9.
            stmt.bindLong(1, id);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }

        Long dept_id = entity.getDept_id();
        if (dept_id != null) {
            stmt.bindLong(3, dept_id);
        }

        Integer order = entity.getOrder();
        if (order != null) {
            // The Integer value is widened to long; SQLite stores it as INTEGER.
            stmt.bindLong(4, order);
        }

        Integer is_system = entity.getIs_system();
        if (is_system != null) {
            stmt.bindLong(5, is_system);
        }

        Integer is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(6, is_delete);
        }

        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(7, insert_time);
        }

        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(8, update_time);
        }

        Long detele_time = entity.getDetele_time();
        if (detele_time != null) {
            stmt.bindLong(9, detele_time);
        }
    }

    @Override
    public Long getKey(DBUserDept entity) {
        // A null entity gives null; an entity not yet inserted also gives null, since its id is
        // unset.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is needed because getLong cannot report NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBUserDept readEntity(Cursor cursor, int offset) {
        // Delegates so that the column mapping exists in one place only.
        DBUserDept entity = new DBUserDept();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBUserDept entity, int offset) {
        // Reads column offset plus ordinal, so with offset 5 ID comes from column 5 and
        // DETELE_TIME from column 13. Each NULL becomes a Java null rather than 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDept_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIs_system(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIs_delete(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setInsert_time(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUpdate_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDetele_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(DBUserDept entity, long rowId) {
        // Stores the SQLite-assigned rowid, equal to ID, in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to update existing rows.
        return true;
    }

}
