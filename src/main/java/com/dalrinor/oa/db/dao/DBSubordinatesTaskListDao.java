package com.dalrinor.oa.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.oa.db.bean.DBSubordinatesTaskList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBSUBORDINATES_TASK_LIST".
*/
public class DBSubordinatesTaskListDao extends AbstractDao<DBSubordinatesTaskList, Long> {

    public static final String TABLENAME = "DBSUBORDINATES_TASK_LIST";

    /**
     * Properties of entity DBSubordinatesTaskList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Task_id = new Property(0, Long.class, "task_id", true, "TASK_ID");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Actor_uids_json = new Property(3, String.class, "actor_uids_json", false, "ACTOR_UIDS_JSON");
        public final static Property Follow_uids_json = new Property(4, String.class, "follow_uids_json", false, "FOLLOW_UIDS_JSON");
        public final static Property Principal = new Property(5, Long.class, "principal", false, "PRINCIPAL");
        public final static Property Insert_time = new Property(6, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Update_time = new Property(7, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Comment_nums = new Property(8, Integer.class, "comment_nums", false, "COMMENT_NUMS");
        public final static Property Is_expire = new Property(9, Integer.class, "is_expire", false, "IS_EXPIRE");
        public final static Property Is_delay = new Property(10, Integer.class, "is_delay", false, "IS_DELAY");
        public final static Property Is_lock = new Property(11, Integer.class, "is_lock", false, "IS_LOCK");
        public final static Property File_path_json = new Property(12, String.class, "file_path_json", false, "FILE_PATH_JSON");
        public final static Property Description = new Property(13, String.class, "description", false, "DESCRIPTION");
        public final static Property Status = new Property(14, Integer.class, "status", false, "STATUS");
        public final static Property Priority = new Property(15, Integer.class, "priority", false, "PRIORITY");
        public final static Property Start_time = new Property(16, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(17, Long.class, "end_time", false, "END_TIME");
        public final static Property Action_type = new Property(18, Integer.class, "action_type", false, "ACTION_TYPE");
        public final static Property Action_time = new Property(19, Long.class, "action_time", false, "ACTION_TIME");
        public final static Property Log_nums = new Property(20, Long.class, "log_nums", false, "LOG_NUMS");
        public final static Property Is_follow = new Property(21, Integer.class, "is_follow", false, "IS_FOLLOW");
        public final static Property Is_delete = new Property(22, Integer.class, "is_delete", false, "IS_DELETE");
        public final static Property Remind_json = new Property(23, String.class, "remind_json", false, "REMIND_JSON");
    };


    public DBSubordinatesTaskListDao(DaoConfig config) {
        super(config);
    }
    
    public DBSubordinatesTaskListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBSUBORDINATES_TASK_LIST' (" + //
                "'TASK_ID' INTEGER PRIMARY KEY," + // 0: task_id
                "'UID' INTEGER," + // 1: uid
                "'TITLE' TEXT," + // 2: title
                "'ACTOR_UIDS_JSON' TEXT," + // 3: actor_uids_json
                "'FOLLOW_UIDS_JSON' TEXT," + // 4: follow_uids_json
                "'PRINCIPAL' INTEGER," + // 5: principal
                "'INSERT_TIME' INTEGER," + // 6: insert_time
                "'UPDATE_TIME' INTEGER," + // 7: update_time
                "'COMMENT_NUMS' INTEGER," + // 8: comment_nums
                "'IS_EXPIRE' INTEGER," + // 9: is_expire
                "'IS_DELAY' INTEGER," + // 10: is_delay
                "'IS_LOCK' INTEGER," + // 11: is_lock
                "'FILE_PATH_JSON' TEXT," + // 12: file_path_json
                "'DESCRIPTION' TEXT," + // 13: description
                "'STATUS' INTEGER," + // 14: status
                "'PRIORITY' INTEGER," + // 15: priority
                "'START_TIME' INTEGER," + // 16: start_time
                "'END_TIME' INTEGER," + // 17: end_time
                "'ACTION_TYPE' INTEGER," + // 18: action_type
                "'ACTION_TIME' INTEGER," + // 19: action_time
                "'LOG_NUMS' INTEGER," + // 20: log_nums
                "'IS_FOLLOW' INTEGER," + // 21: is_follow
                "'IS_DELETE' INTEGER," + // 22: is_delete
                "'REMIND_JSON' TEXT);"); // 23: remind_json
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBSUBORDINATES_TASK_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBSubordinatesTaskList entity) {
        stmt.clearBindings();
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(1, task_id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String actor_uids_json = entity.getActor_uids_json();
        if (actor_uids_json != null) {
            stmt.bindString(4, actor_uids_json);
        }
 
        String follow_uids_json = entity.getFollow_uids_json();
        if (follow_uids_json != null) {
            stmt.bindString(5, follow_uids_json);
        }
 
        Long principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindLong(6, principal);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(7, insert_time);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(8, update_time);
        }
 
        Integer comment_nums = entity.getComment_nums();
        if (comment_nums != null) {
            stmt.bindLong(9, comment_nums);
        }
 
        Integer is_expire = entity.getIs_expire();
        if (is_expire != null) {
            stmt.bindLong(10, is_expire);
        }
 
        Integer is_delay = entity.getIs_delay();
        if (is_delay != null) {
            stmt.bindLong(11, is_delay);
        }
 
        Integer is_lock = entity.getIs_lock();
        if (is_lock != null) {
            stmt.bindLong(12, is_lock);
        }
 
        String file_path_json = entity.getFile_path_json();
        if (file_path_json != null) {
            stmt.bindString(13, file_path_json);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(14, description);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(15, status);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(16, priority);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(17, start_time);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(18, end_time);
        }
 
        Integer action_type = entity.getAction_type();
        if (action_type != null) {
            stmt.bindLong(19, action_type);
        }
 
        Long action_time = entity.getAction_time();
        if (action_time != null) {
            stmt.bindLong(20, action_time);
        }
 
        Long log_nums = entity.getLog_nums();
        if (log_nums != null) {
            stmt.bindLong(21, log_nums);
        }
 
        Integer is_follow = entity.getIs_follow();
        if (is_follow != null) {
            stmt.bindLong(22, is_follow);
        }
 
        Integer is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(23, is_delete);
        }
 
        String remind_json = entity.getRemind_json();
        if (remind_json != null) {
            stmt.bindString(24, remind_json);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBSubordinatesTaskList readEntity(Cursor cursor, int offset) {
        DBSubordinatesTaskList entity = new DBSubordinatesTaskList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20),
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21),
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22),
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBSubordinatesTaskList entity, int offset) {
        entity.setTask_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActor_uids_json(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFollow_uids_json(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrincipal(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setInsert_time(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUpdate_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setComment_nums(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIs_expire(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIs_delay(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIs_lock(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFile_path_json(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDescription(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPriority(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setStart_time(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setEnd_time(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setAction_type(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setAction_time(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setLog_nums(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setIs_follow(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setIs_delete(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setRemind_json(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBSubordinatesTaskList entity, long rowId) {
        entity.setTask_id(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBSubordinatesTaskList entity) {
        if(entity != null) {
            return entity.getTask_id();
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
