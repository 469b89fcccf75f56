/*
 * Maps DBSRuleOpenSeaBack objects to the DBSRULE_OPEN_SEA_BACK table through greenDAO's
 * AbstractDao. bindValues writes four fields into a statement, readKey and readEntity read them
 * back from a Cursor, and updateKeyAfterInsert stores the id SQLite assigns. Properties,
 * createTable, bindValues and readEntity must list the columns in the same order.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBSRuleOpenSeaBack;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBSRULE_OPEN_SEA_BACK".
*/
public class DBSRuleOpenSeaBackDao extends AbstractDao<DBSRuleOpenSeaBack, Long> {

    public static final String TABLENAME = "DBSRULE_OPEN_SEA_BACK";

    /**
     * Properties of entity DBSRuleOpenSeaBack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * SQLite has no boolean type, so this Boolean is kept in an INTEGER column as 1 or 0.
         */
        public final static Property Is_using = new Property(1, Boolean.class, "is_using", false, "IS_USING");
        public final static Property Action_time = new Property(2, Long.class, "action_time", false, "ACTION_TIME");
        public final static Property ReasonListString = new Property(3, String.class, "reasonListString", false, "REASON_LIST_STRING");
    }


    public DBSRuleOpenSeaBackDao(DaoConfig config) {
        super(config);
    }
    
    public DBSRuleOpenSeaBackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBSRULE_OPEN_SEA_BACK' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'IS_USING' INTEGER," + // 1: is_using
                "'ACTION_TIME' INTEGER," + // 2: action_time
                "'REASON_LIST_STRING' TEXT);"); // 3: reasonListString
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBSRULE_OPEN_SEA_BACK'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBSRuleOpenSeaBack entity) {
        // Clearing first makes a null field bind as NULL instead of keeping a value from the
        // statement's previous use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean is_using = entity.getIs_using();
        if (is_using != null) {
            // true is stored as 1 and false as 0; a null Boolean skips the bind and leaves NULL,
            // so all three states survive a round trip.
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

    @Override
    public Long getKey(DBSRuleOpenSeaBack entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from column offset + 0; a NULL id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBSRuleOpenSeaBack readEntity(Cursor cursor, int offset) {
        // Reads four columns from offset in Property order; with offset 2, for example,
        // REASON_LIST_STRING is column 5.
        DBSRuleOpenSeaBack entity = new DBSRuleOpenSeaBack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // is_using
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // action_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // reasonListString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBSRuleOpenSeaBack entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero stored value reads as true, e.g. 1 or 2 both give true while 0 gives false;
        // NULL stays null instead of becoming false.
        entity.setIs_using(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setAction_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReasonListString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(DBSRuleOpenSeaBack entity, long rowId) {
        // Writes the inserted row id back so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao write the new key into entities it inserts.
        return true;
    }
    
}
