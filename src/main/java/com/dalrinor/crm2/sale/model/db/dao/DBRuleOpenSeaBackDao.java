/*
 * Maps DBRuleOpenSeaBack objects to the four-column DBRULE_OPEN_SEA_BACK table using the same
 * greenDAO pattern as the order DAO. Columns must stay in the same order across Properties,
 * createTable, bindValues and both readEntity methods. The Boolean is_using field is stored as an
 * INTEGER, 1 or 0.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSeaBack;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBRULE_OPEN_SEA_BACK".
*/
public class DBRuleOpenSeaBackDao extends AbstractDao<DBRuleOpenSeaBack, Long> {

    public static final String TABLENAME = "DBRULE_OPEN_SEA_BACK";

    /**
     * Properties of entity DBRuleOpenSeaBack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties{
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * SQLite has no boolean type, so this Boolean is kept in an INTEGER column and converted
         * by hand in bindValues and readEntity.
         */
        public final static Property Is_using = new Property(1, Boolean.class, "is_using", false, "IS_USING");
        public final static Property Action_time = new Property(2, Long.class, "action_time", false, "ACTION_TIME");
        public final static Property ReasonListString = new Property(3, String.class, "reasonListString", false, "REASON_LIST_STRING");
    }


    public DBRuleOpenSeaBackDao(DaoConfig config) {
        super(config);
    }
    
    public DBRuleOpenSeaBackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBRULE_OPEN_SEA_BACK' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'IS_USING' INTEGER," + // 1: is_using
                "'ACTION_TIME' INTEGER," + // 2: action_time
                "'REASON_LIST_STRING' TEXT);"); // 3: reasonListString
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBRULE_OPEN_SEA_BACK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBRuleOpenSeaBack entity) {
        // Resets every parameter to NULL so that null fields, which are skipped below, do not keep
        // values bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean is_using = entity.getIs_using();
        if (is_using != null) {
            // true is stored as 1 and false as 0; a null Boolean is left unbound and stored as
            // NULL, which keeps a third state.
            stmt.bindLong(2, is_using ? 1L: 0L);
        }
 
        Long action_time = entity.getAction_time();
        if (action_time != null) {
            stmt.bindLong(3, action_time);
        }
 
        String reasonListString = entity.getReasonListString();
        if (reasonListString != null) {
            stmt.bindString(4, reasonListString);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBRuleOpenSeaBack entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first of this entity's columns, matching the Id ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBRuleOpenSeaBack readEntity(Cursor cursor, int offset) {
        // is_using is read as a short and compared with 0, so any non-zero stored value counts as
        // true: 1 gives true, 0 gives false and NULL gives null.
        DBRuleOpenSeaBack entity = new DBRuleOpenSeaBack(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // is_using
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // action_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // reasonListString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBRuleOpenSeaBack entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same Boolean decoding as the constructor path, but applied to an existing entity; NULL
        // columns set their fields to null.
        entity.setIs_using(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setAction_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReasonListString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBRuleOpenSeaBack entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, which matters when id was
        // null at insert time.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
