/*
 * Maps DBTask objects to rows of a 21-column SQLite table and back, as the greenDAO AbstractDao
 * subclass for that entity. Properties gives each field its column index, createTable and
 * dropTable build and remove the table, bindValues copies an entity's fields into a prepared
 * statement, and readEntity and readKey rebuild an entity or its key from a cursor row. Columns
 * are addressed by position everywhere, so the CREATE order, the Properties ordinals 0 to 20, bind
 * positions 1 to 21 and cursor offsets 0 to 20 must be kept in step when a field is added or
 * moved. Every field is a nullable wrapper, and null is stored and read back as SQL NULL.
 */
package com.dalrinor.workspace.task2.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.workspace.task2.model.db.bean.DBTask;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBTASK".
*/
public class DBTaskDao extends AbstractDao<DBTask, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "DBTASK";

    /**
     * Properties of entity DBTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column index that readEntity reads, and the true flag
         * marks the primary key; the 21 ordinals run from 0 to 20 without gaps.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Create_uid = new Property(2, Long.class, "create_uid", false, "CREATE_UID");
        /**
         * The columns whose names end in _json are plain TEXT here; neither bindValues nor
         * readEntity parses or checks their contents.
         */
        public final static Property Actor_uids_json = new Property(3, String.class, "actor_uids_json", false, "ACTOR_UIDS_JSON");
        /**
         * Held as a nullable Integer rather than a boolean, so null, 0 and any other number all
         * round-trip unchanged.
         */
        public final static Property Is_follow = new Property(4, Integer.class, "is_follow", false, "IS_FOLLOW");
        public final static Property Principal = new Property(5, Long.class, "principal", false, "PRINCIPAL");
        public final static Property Priority = new Property(6, Integer.class, "priority", false, "PRIORITY");
        /**
         * The time columns hold whatever long the entity carries; no unit or time-zone conversion
         * happens in this class.
         */
        public final static Property Start_time = new Property(7, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(8, Long.class, "end_time", false, "END_TIME");
        public final static Property Finish_time = new Property(9, Long.class, "finish_time", false, "FINISH_TIME");
        public final static Property Parent_id = new Property(10, Long.class, "parent_id", false, "PARENT_ID");
        public final static Property Tag_ids_json = new Property(11, String.class, "tag_ids_json", false, "TAG_IDS_JSON");
        public final static Property Description = new Property(12, String.class, "description", false, "DESCRIPTION");
        public final static Property Create_time = new Property(13, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(14, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Project_id = new Property(15, Long.class, "project_id", false, "PROJECT_ID");
        public final static Property Stage_id = new Property(16, Long.class, "stage_id", false, "STAGE_ID");
        public final static Property Status = new Property(17, Integer.class, "status", false, "STATUS");
        public final static Property Remind_json = new Property(18, String.class, "remind_json", false, "REMIND_JSON");
        public final static Property Finish_task_total = new Property(19, Integer.class, "finish_task_total", false, "FINISH_TASK_TOTAL");
        public final static Property Task_total = new Property(20, Integer.class, "task_total", false, "TASK_TOTAL");
    };


    public DBTaskDao(DaoConfig config) {
        super(config);
    }
    
    public DBTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement gains IF NOT EXISTS and does nothing when the table is already
        // there; with false an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is an INTEGER PRIMARY KEY, the SQLite rowid alias, so a NULL ID on insert is replaced
        // by a generated value; every other column has no NOT NULL constraint, which matches the
        // null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'DBTASK' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'CREATE_UID' INTEGER," + // 2: create_uid
                "'ACTOR_UIDS_JSON' TEXT," + // 3: actor_uids_json
                "'IS_FOLLOW' INTEGER," + // 4: is_follow
                "'PRINCIPAL' INTEGER," + // 5: principal
                "'PRIORITY' INTEGER," + // 6: priority
                "'START_TIME' INTEGER," + // 7: start_time
                "'END_TIME' INTEGER," + // 8: end_time
                "'FINISH_TIME' INTEGER," + // 9: finish_time
                "'PARENT_ID' INTEGER," + // 10: parent_id
                "'TAG_IDS_JSON' TEXT," + // 11: tag_ids_json
                "'DESCRIPTION' TEXT," + // 12: description
                "'CREATE_TIME' INTEGER," + // 13: create_time
                "'UPDATE_TIME' INTEGER," + // 14: update_time
                "'PROJECT_ID' INTEGER," + // 15: project_id
                "'STAGE_ID' INTEGER," + // 16: stage_id
                "'STATUS' INTEGER," + // 17: status
                "'REMIND_JSON' TEXT," + // 18: remind_json
                "'FINISH_TASK_TOTAL' INTEGER," + // 19: finish_task_total
                "'TASK_TOTAL' INTEGER);"); // 20: task_total
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBTASK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTask entity) {
        // Clearing first means each position skipped below is NULL, so a reused statement cannot
        // keep a value from a previous entity in a column whose field is now null.
        stmt.clearBindings();
 
        // A null id is left unbound so SQLite assigns the rowid, which updateKeyAfterInsert then
        // stores back in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long create_uid = entity.getCreate_uid();
        if (create_uid != null) {
            stmt.bindLong(3, create_uid);
        }
 
        String actor_uids_json = entity.getActor_uids_json();
        if (actor_uids_json != null) {
            stmt.bindString(4, actor_uids_json);
        }
 
        // The five Integer fields (is_follow, priority, status, finish_task_total, task_total) are
        // widened to long for binding and read back with getInt.
        Integer is_follow = entity.getIs_follow();
        if (is_follow != null) {
            stmt.bindLong(5, is_follow);
        }
 
        Long principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindLong(6, principal);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(7, priority);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(8, start_time);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(9, end_time);
        }
 
        Long finish_time = entity.getFinish_time();
        if (finish_time != null) {
            stmt.bindLong(10, finish_time);
        }
 
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(11, parent_id);
        }
 
        String tag_ids_json = entity.getTag_ids_json();
        if (tag_ids_json != null) {
            stmt.bindString(12, tag_ids_json);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(14, create_time);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(15, update_time);
        }
 
        Long project_id = entity.getProject_id();
        if (project_id != null) {
            stmt.bindLong(16, project_id);
        }
 
        Long stage_id = entity.getStage_id();
        if (stage_id != null) {
            stmt.bindLong(17, stage_id);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(18, status);
        }
 
        String remind_json = entity.getRemind_json();
        if (remind_json != null) {
            stmt.bindString(19, remind_json);
        }
 
        Integer finish_task_total = entity.getFinish_task_total();
        if (finish_task_total != null) {
            stmt.bindLong(20, finish_task_total);
        }
 
        // task_total is column index 20, so it binds at position 21, the last placeholder of the
        // statement.
        Integer task_total = entity.getTask_total();
        if (task_total != null) {
            stmt.bindLong(21, task_total);
        }
    }

    @Override
    public Long getKey(DBTask entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL there becomes null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBTask readEntity(Cursor cursor, int offset) {
        // Creates a new entity and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        DBTask entity = new DBTask();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTask entity, int offset) {
        // Each field is read at offset plus its ordinal: with offset 0, id comes from column 0 and
        // task_total from column 20; with offset 5, the same fields come from columns 5 and 25, as
        // happens when other columns precede this entity's in the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreate_uid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setActor_uids_json(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Integer fields are read with getInt; each isNull check turns a NULL into a null field
        // instead of a number.
        entity.setIs_follow(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPrincipal(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPriority(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStart_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setEnd_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setFinish_time(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setParent_id(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setTag_ids_json(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreate_time(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUpdate_time(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setProject_id(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setStage_id(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setRemind_json(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFinish_task_total(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setTask_total(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBTask entity, long rowId) {
        // Stores the rowid SQLite assigned into the entity and returns it as the key, so later
        // updates and deletes by key reach the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
