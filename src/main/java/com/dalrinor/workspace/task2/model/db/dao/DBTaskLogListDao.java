/*
 * Maps DBTaskLogList objects to rows of a nine-column SQLite table keyed by a String, as the
 * greenDAO AbstractDao subclass for that entity. Properties gives column indexes, createTable and
 * dropTable manage the schema, bindValues writes an entity into a prepared statement, and
 * readEntity and readKey rebuild an entity or its key from a cursor row. Unlike a rowid key, the
 * TEXT primary key is never generated by SQLite, so every entity must carry its id before it is
 * inserted. The CREATE order, the Properties ordinals 0 to 8, bind positions 1 to 9 and cursor
 * offsets must stay aligned.
 */
package com.dalrinor.workspace.task2.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.workspace.task2.model.db.bean.DBTaskLogList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBTASK_LOG_LIST".
*/
public class DBTaskLogListDao extends AbstractDao<DBTaskLogList, String> {

    /**
     * createTable and dropTable repeat this literal, so a rename has to touch all three.
     */
    public static final String TABLENAME = "DBTASK_LOG_LIST";

    /**
     * Properties of entity DBTaskLogList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property is a String, matching the String key type of this DAO; ordinals run 0
         * to 8 and equal the column indexes read in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Relation_id = new Property(1, Long.class, "relation_id", false, "RELATION_ID");
        public final static Property Relation_type = new Property(2, Integer.class, "relation_type", false, "RELATION_TYPE");
        public final static Property Log_type = new Property(3, Integer.class, "log_type", false, "LOG_TYPE");
        public final static Property Create_uid = new Property(4, Long.class, "create_uid", false, "CREATE_UID");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property Operation_type = new Property(6, Integer.class, "operation_type", false, "OPERATION_TYPE");
        public final static Property Content_json = new Property(7, String.class, "content_json", false, "CONTENT_JSON");
        public final static Property Create_time = new Property(8, Long.class, "create_time", false, "CREATE_TIME");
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
        // TEXT PRIMARY KEY NOT NULL is not a rowid alias, so an insert with a NULL ID breaks the
        // NOT NULL constraint and a repeated ID breaks uniqueness, and SQLite rejects the row in
        // both cases.
        db.execSQL("CREATE TABLE " + constraint + "'DBTASK_LOG_LIST' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'RELATION_ID' INTEGER," + // 1: relation_id
                "'RELATION_TYPE' INTEGER," + // 2: relation_type
                "'LOG_TYPE' INTEGER," + // 3: log_type
                "'CREATE_UID' INTEGER," + // 4: create_uid
                "'USERNAME' TEXT," + // 5: username
                "'OPERATION_TYPE' INTEGER," + // 6: operation_type
                "'CONTENT_JSON' TEXT," + // 7: content_json
                "'CREATE_TIME' INTEGER);"); // 8: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBTASK_LOG_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTaskLogList entity) {
        // Clearing first makes each position skipped below NULL instead of a value left from an
        // earlier entity on a reused statement.
        stmt.clearBindings();
 
        // A null id stays unbound and so reaches the NOT NULL ID column as NULL, which SQLite
        // rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long relation_id = entity.getRelation_id();
        if (relation_id != null) {
            stmt.bindLong(2, relation_id);
        }
 
        // The three Integer fields are widened to long for binding and read back with getInt.
        Integer relation_type = entity.getRelation_type();
        if (relation_type != null) {
            stmt.bindLong(3, relation_type);
        }
 
        Integer log_type = entity.getLog_type();
        if (log_type != null) {
            stmt.bindLong(4, log_type);
        }
 
        Long create_uid = entity.getCreate_uid();
        if (create_uid != null) {
            stmt.bindLong(5, create_uid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
 
        Integer operation_type = entity.getOperation_type();
        if (operation_type != null) {
            stmt.bindLong(7, operation_type);
        }
 
        String content_json = entity.getContent_json();
        if (content_json != null) {
            stmt.bindString(8, content_json);
        }
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(9, create_time);
        }
    }

    @Override
    public String getKey(DBTaskLogList entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is read as text; a NULL there becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBTaskLogList readEntity(Cursor cursor, int offset) {
        // Creates a new entity and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        DBTaskLogList entity = new DBTaskLogList();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTaskLogList entity, int offset) {
        // Each field is read at offset plus its ordinal: with offset 0, id is column 0 and
        // create_time column 8; with offset 4 they move to columns 4 and 12.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRelation_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRelation_type(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLog_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCreate_uid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOperation_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setContent_json(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreate_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBTaskLogList entity, long rowId) {
        // rowId is ignored because the key is the String the caller supplied; the entity's id is
        // returned as is.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
