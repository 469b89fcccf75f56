/*
 * Maps DBCardMessage to the DBCARD_MESSAGE SQLite table through greenDAO's AbstractDao, with msgId
 * as the text primary key. Properties, createTable, bindValues and the readEntity methods all rely
 * on one column order: property ordinal n is cursor offset n and statement parameter n + 1.
 * greenDAO calls bindValues when saving and readKey or readEntity when loading. Because the key is
 * a string, the row id SQLite assigns on insert is not used as the key.
 */
package com.dalrinor.workspace.card.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBCARD_MESSAGE".
*/
public class DBCardMessageDao extends AbstractDao<DBCardMessage, String> {

    public static final String TABLENAME = "DBCARD_MESSAGE";

    /**
     * Properties of entity DBCardMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth Property argument marks the primary key. Only MsgId is true, and its ordinal
         * 0 is the offset readKey reads.
         */
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        /**
         * FROM and TO are SQL keywords, so these column names need quoting in any hand-written SQL
         * on this table.
         */
        public final static Property From = new Property(2, String.class, "from", false, "FROM");
        public final static Property To = new Property(3, String.class, "to", false, "TO");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property RequestType = new Property(5, Integer.class, "requestType", false, "REQUEST_TYPE");
        public final static Property DataTime = new Property(6, Long.class, "dataTime", false, "DATA_TIME");
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
    }


    public DBCardMessageDao(DaoConfig config) {
        super(config);
    }
    
    public DBCardMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only MSG_ID is NOT NULL; every other column accepts NULL, matching the null checks in
        // bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'DBCARD_MESSAGE' (" + //
                "'MSG_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "'TYPE' INTEGER," + // 1: type
                "'FROM' TEXT," + // 2: from
                "'TO' TEXT," + // 3: to
                "'CONTENT' TEXT," + // 4: content
                "'REQUEST_TYPE' INTEGER," + // 5: requestType
                "'DATA_TIME' INTEGER," + // 6: dataTime
                "'STATUS' INTEGER);"); // 7: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBCARD_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBCardMessage entity) {
        // The statement is reused between entities. Clearing it first makes every parameter
        // skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            // Parameters are 1-based, so msgId (ordinal 0) binds at 1 and status (ordinal 7) at 8.
            stmt.bindString(1, msgId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        Integer requestType = entity.getRequestType();
        if (requestType != null) {
            stmt.bindLong(6, requestType);
        }
 
        Long dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindLong(7, dataTime);
        }
 
        // getStatus turns null into 0, so this check never skips and STATUS is written as 0 for an
        // unset status.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBCardMessage readEntity(Cursor cursor, int offset) {
        // Creates an empty bean and fills it through the in-place overload below, so both reads
        // share one mapping.
        DBCardMessage entity = new DBCardMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCardMessage entity, int offset) {
        // isNull is checked before each getter so that a NULL numeric column becomes a null field
        // rather than 0.
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFrom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRequestType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDataTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBCardMessage entity, long rowId) {
        // The key is the message's own msgId, so the SQLite rowId is ignored and the entity is
        // left unchanged.
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBCardMessage entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getMsgId();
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
