package com.dalrinor.oa.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.oa.db.bean.DBOutWorkAttendanceList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBOUT_WORK_ATTENDANCE_LIST".
*/
public class DBOutWorkAttendanceListDao extends AbstractDao<DBOutWorkAttendanceList, Long> {

    public static final String TABLENAME = "DBOUT_WORK_ATTENDANCE_LIST";

    /**
     * Properties of entity DBOutWorkAttendanceList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Handle_time = new Property(1, Long.class, "handle_time", false, "HANDLE_TIME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Comment = new Property(3, String.class, "comment", false, "COMMENT");
        public final static Property Has_relation = new Property(4, Integer.class, "has_relation", false, "HAS_RELATION");
        public final static Property Insert_time = new Property(5, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Relation_json = new Property(6, String.class, "relation_json", false, "RELATION_JSON");
    };


    public DBOutWorkAttendanceListDao(DaoConfig config) {
        super(config);
    }
    
    public DBOutWorkAttendanceListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBOUT_WORK_ATTENDANCE_LIST' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'HANDLE_TIME' INTEGER," + // 1: handle_time
                "'ADDRESS' TEXT," + // 2: address
                "'COMMENT' TEXT," + // 3: comment
                "'HAS_RELATION' INTEGER," + // 4: has_relation
                "'INSERT_TIME' INTEGER," + // 5: insert_time
                "'RELATION_JSON' TEXT);"); // 6: relation_json
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBOUT_WORK_ATTENDANCE_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBOutWorkAttendanceList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long handle_time = entity.getHandle_time();
        if (handle_time != null) {
            stmt.bindLong(2, handle_time);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }
 
        Integer has_relation = entity.getHas_relation();
        if (has_relation != null) {
            stmt.bindLong(5, has_relation);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(6, insert_time);
        }
 
        String relation_json = entity.getRelation_json();
        if (relation_json != null) {
            stmt.bindString(7, relation_json);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBOutWorkAttendanceList readEntity(Cursor cursor, int offset) {
        DBOutWorkAttendanceList entity = new DBOutWorkAttendanceList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBOutWorkAttendanceList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHandle_time(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComment(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHas_relation(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setInsert_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setRelation_json(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBOutWorkAttendanceList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBOutWorkAttendanceList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
