package com.dalrinor.im2.model.database.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.chat.entity.DBMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBMessage".
 */
public class DBMessageDao extends AbstractDao<DBMessage, String> {

    public static final String TABLENAME = "DBMessage";

    /**
     * Properties of entity DBMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property MessageCode = new Property(1, Integer.class, "messageCode", false, "MESSAGE_CODE");
        public final static Property ReceiptNum = new Property(2, Integer.class, "receiptNum", false, "RECEIPT_NUM");
        public final static Property ReadState = new Property(3, Integer.class, "readState", false, "READ_STATE");
        public final static Property From = new Property(4, String.class, "from", false, "FROM");
        public final static Property To = new Property(5, String.class, "to", false, "TO");
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
        public final static Property Timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ShouldRecvNum = new Property(8, Integer.class, "shouldRecvNum", false, "SHOULD_RECV_NUM");
        public final static Property SessionId = new Property(9, String.class, "sessionId", false, "SESSION_ID");
        public final static Property Source = new Property(10, Integer.class, "source", false, "SOURCE");
        public final static Property SendStatus = new Property(11, Integer.class, "sendStatus", false, "SEND_STATUS");
        public final static Property Revoked = new Property(12, Integer.class, "revoked", false, "REVOKED");
    };


    public DBMessageDao(DaoConfig config) {
        super(config);
    }

    public DBMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBMessage\" (" + //
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "\"MESSAGE_CODE\" INTEGER," + // 1: messageCode
                "\"RECEIPT_NUM\" INTEGER," + // 2: receiptNum
                "\"READ_STATE\" INTEGER," + // 3: readState
                "\"FROM\" TEXT," + // 4: from
                "\"TO\" TEXT," + // 5: to
                "\"TYPE\" INTEGER," + // 6: type
                "\"TIMESTAMP\" INTEGER," + // 7: timestamp
                "\"SHOULD_RECV_NUM\" INTEGER," + // 8: shouldRecvNum
                "\"SESSION_ID\" TEXT," + // 9: sessionId
                "\"SOURCE\" INTEGER," + // 10: source
                "\"SEND_STATUS\" INTEGER," + // 11: sendStatus
                "\"REVOKED\" INTEGER);"); // 12: revoked
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBMessage\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBMessage entity) {
        stmt.clearBindings();
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
        Integer messageCode = entity.getMessageCode();
        if (messageCode != null) {
            stmt.bindLong(2, messageCode);
        }
        Integer receiptNum = entity.getReceiptNum();
        if (receiptNum != null) {
            stmt.bindLong(3, receiptNum);
        }
        Integer readState = entity.getReadState();
        if (readState != null) {
            stmt.bindLong(4, readState);
        }
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(6, to);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
        Integer shouldRecvNum = entity.getShouldRecvNum();
        if (shouldRecvNum != null) {
            stmt.bindLong(9, shouldRecvNum);
        }
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(10, sessionId);
        }
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(11, source);
        }
        Integer sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindLong(12, sendStatus);
        }
        Integer revoked = entity.getRevoked();
        if (revoked != null) {
            stmt.bindLong(13, revoked);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBMessage readEntity(Cursor cursor, int offset) {
        DBMessage entity = new DBMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // messageCode
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // receiptNum
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // readState
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // from
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // to
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timestamp
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // shouldRecvNum
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sessionId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // source
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // sendStatus
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // revoked
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBMessage entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMessageCode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setReceiptNum(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setReadState(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setShouldRecvNum(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSessionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSource(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSendStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRevoked(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBMessage entity, long rowId) {
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBMessage entity) {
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

