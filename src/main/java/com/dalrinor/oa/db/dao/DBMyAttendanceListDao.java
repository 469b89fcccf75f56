package com.dalrinor.oa.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.oa.db.bean.DBMyAttendanceList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBMY_ATTENDANCE_LIST".
*/
public class DBMyAttendanceListDao extends AbstractDao<DBMyAttendanceList, Long> {

    public static final String TABLENAME = "DBMY_ATTENDANCE_LIST";

    /**
     * Properties of entity DBMyAttendanceList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Handle_time = new Property(2, Long.class, "handle_time", false, "HANDLE_TIME");
        public final static Property End_handle_time = new Property(3, Long.class, "end_handle_time", false, "END_HANDLE_TIME");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property Status_type = new Property(5, Integer.class, "status_type", false, "STATUS_TYPE");
        public final static Property Level_id = new Property(6, Integer.class, "level_id", false, "LEVEL_ID");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property Date_time = new Property(8, Long.class, "date_time", false, "DATE_TIME");
        public final static Property Rule_handle_time = new Property(9, Long.class, "rule_handle_time", false, "RULE_HANDLE_TIME");
        public final static Property Appeal_day = new Property(10, Integer.class, "appeal_day", false, "APPEAL_DAY");
        public final static Property Appeal_status = new Property(11, Integer.class, "appeal_status", false, "APPEAL_STATUS");
        public final static Property Start_handle_time = new Property(12, Long.class, "start_handle_time", false, "START_HANDLE_TIME");
        public final static Property Is_watermark = new Property(13, Integer.class, "is_watermark", false, "IS_WATERMARK");
        public final static Property Address_json = new Property(14, String.class, "address_json", false, "ADDRESS_JSON");
    };


    public DBMyAttendanceListDao(DaoConfig config) {
        super(config);
    }
    
    public DBMyAttendanceListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBMY_ATTENDANCE_LIST' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'UID' INTEGER," + // 1: uid
                "'HANDLE_TIME' INTEGER," + // 2: handle_time
                "'END_HANDLE_TIME' INTEGER," + // 3: end_handle_time
                "'STATUS' INTEGER," + // 4: status
                "'STATUS_TYPE' INTEGER," + // 5: status_type
                "'LEVEL_ID' INTEGER," + // 6: level_id
                "'TYPE' INTEGER," + // 7: type
                "'DATE_TIME' INTEGER," + // 8: date_time
                "'RULE_HANDLE_TIME' INTEGER," + // 9: rule_handle_time
                "'APPEAL_DAY' INTEGER," + // 10: appeal_day
                "'APPEAL_STATUS' INTEGER," + // 11: appeal_status
                "'START_HANDLE_TIME' INTEGER," + // 12: start_handle_time
                "'IS_WATERMARK' INTEGER," + // 13: is_watermark
                "'ADDRESS_JSON' TEXT);"); // 14: address_json
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBMY_ATTENDANCE_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBMyAttendanceList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long handle_time = entity.getHandle_time();
        if (handle_time != null) {
            stmt.bindLong(3, handle_time);
        }
 
        Long end_handle_time = entity.getEnd_handle_time();
        if (end_handle_time != null) {
            stmt.bindLong(4, end_handle_time);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        Integer status_type = entity.getStatus_type();
        if (status_type != null) {
            stmt.bindLong(6, status_type);
        }
 
        Integer level_id = entity.getLevel_id();
        if (level_id != null) {
            stmt.bindLong(7, level_id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
 
        Long date_time = entity.getDate_time();
        if (date_time != null) {
            stmt.bindLong(9, date_time);
        }
 
        Long rule_handle_time = entity.getRule_handle_time();
        if (rule_handle_time != null) {
            stmt.bindLong(10, rule_handle_time);
        }
 
        Integer appeal_day = entity.getAppeal_day();
        if (appeal_day != null) {
            stmt.bindLong(11, appeal_day);
        }
 
        Integer appeal_status = entity.getAppeal_status();
        if (appeal_status != null) {
            stmt.bindLong(12, appeal_status);
        }
 
        Long start_handle_time = entity.getStart_handle_time();
        if (start_handle_time != null) {
            stmt.bindLong(13, start_handle_time);
        }
 
        Integer is_watermark = entity.getIs_watermark();
        if (is_watermark != null) {
            stmt.bindLong(14, is_watermark);
        }
 
        String address_json = entity.getAddress_json();
        if (address_json != null) {
            stmt.bindString(15, address_json);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBMyAttendanceList readEntity(Cursor cursor, int offset) {
        DBMyAttendanceList entity = new DBMyAttendanceList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBMyAttendanceList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHandle_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setEnd_handle_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStatus_type(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLevel_id(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDate_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setRule_handle_time(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAppeal_day(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAppeal_status(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStart_handle_time(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIs_watermark(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setAddress_json(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBMyAttendanceList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBMyAttendanceList entity) {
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
