package com.dalrinor.oa.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.oa.db.bean.DBTaskLogList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBTASK_LOG_LIST".
*/
public class DBTaskLogListDao extends AbstractDao<DBTaskLogList, String> {

    public static final String TABLENAME = "DBTASK_LOG_LIST";

    /**
     * Properties of entity DBTaskLogList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Task_id = new Property(1, Long.class, "task_id", false, "TASK_ID");
        public final static Property Task_title = new Property(2, String.class, "task_title", false, "TASK_TITLE");
        public final static Property Uid = new Property(3, Long.class, "uid", false, "UID");
        public final static Property Uname = new Property(4, String.class, "uname", false, "UNAME");
        public final static Property Log_type = new Property(5, Integer.class, "log_type", false, "LOG_TYPE");
        public final static Property Operation_type = new Property(6, Integer.class, "operation_type", false, "OPERATION_TYPE");
        public final static Property Content_json = new Property(7, String.class, "content_json", false, "CONTENT_JSON");
        public final static Property Insert_time = new Property(8, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Action_type = new Property(9, Integer.class, "action_type", false, "ACTION_TYPE");
        public final static Property Action_time = new Property(10, Long.class, "action_time", false, "ACTION_TIME");
    };


    public DBTaskLogListDao(DaoConfig config) {
        super(config);
    }
    
    public DBTaskLogListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBTASK_LOG_LIST' (" + //
                "'_ID' TEXT PRIMARY KEY," + // 0: _id
                "'TASK_ID' INTEGER," + // 1: task_id
                "'TASK_TITLE' TEXT," + // 2: task_title
                "'UID' INTEGER," + // 3: uid
                "'UNAME' TEXT," + // 4: uname
                "'LOG_TYPE' INTEGER," + // 5: log_type
                "'OPERATION_TYPE' INTEGER," + // 6: operation_type
                "'CONTENT_JSON' TEXT," + // 7: content_json
                "'INSERT_TIME' INTEGER," + // 8: insert_time
                "'ACTION_TYPE' INTEGER," + // 9: action_type
                "'ACTION_TIME' INTEGER);"); // 10: action_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBTASK_LOG_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTaskLogList entity) {
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }
 
        String task_title = entity.getTask_title();
        if (task_title != null) {
            stmt.bindString(3, task_title);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(4, uid);
        }
 
        String uname = entity.getUname();
        if (uname != null) {
            stmt.bindString(5, uname);
        }
 
        Integer log_type = entity.getLog_type();
        if (log_type != null) {
            stmt.bindLong(6, log_type);
        }
 
        Integer operation_type = entity.getOperation_type();
        if (operation_type != null) {
            stmt.bindLong(7, operation_type);
        }
 
        String content_json = entity.getContent_json();
        if (content_json != null) {
            stmt.bindString(8, content_json);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(9, insert_time);
        }
 
        Integer action_type = entity.getAction_type();
        if (action_type != null) {
            stmt.bindLong(10, action_type);
        }
 
        Long action_time = entity.getAction_time();
        if (action_time != null) {
            stmt.bindLong(11, action_time);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBTaskLogList readEntity(Cursor cursor, int offset) {
        DBTaskLogList entity = new DBTaskLogList( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTaskLogList entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTask_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTask_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLog_type(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOperation_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setContent_json(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInsert_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setAction_type(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setAction_time(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBTaskLogList entity, long rowId) {
        return entity.get_id();
    }

    /** @inheritdoc */
    @Override
    public String getKey(DBTaskLogList entity) {
        if(entity != null) {
            return entity.get_id();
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
