package com.dalrinor.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im.db.bean.DBMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBMessage".
*/
public class DBMessageDao extends AbstractDao<DBMessage, Long> {

    public static final String TABLENAME = "DBMessage";

    /**
     * Properties of entity DBMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property Vid = new Property(3, String.class, "vid", false, "VID");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        public final static Property Sender = new Property(5, String.class, "sender", false, "SENDER");
        public final static Property Timestamp = new Property(6, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property Chat_type = new Property(8, Byte.class, "chat_type", false, "CHAT_TYPE");
        public final static Property ReadCount = new Property(9, Integer.class, "readCount", false, "READ_COUNT");
        public final static Property SendStatus = new Property(10, Byte.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ReceiptNum = new Property(11, Integer.class, "receiptNum", false, "RECEIPT_NUM");
        public final static Property ReadState = new Property(12, Integer.class, "readState", false, "READ_STATE");
        public final static Property ShouldRecvNum = new Property(13, Integer.class, "shouldRecvNum", false, "SHOULD_RECV_NUM");
        public final static Property Device = new Property(14, String.class, "device", false, "DEVICE");
        public final static Property MsgKind = new Property(15, Integer.class, "msgKind", false, "MSG_KIND");
        public final static Property TextJson = new Property(16, String.class, "textJson", false, "TEXT_JSON");
        public final static Property MemberId = new Property(17, String.class, "memberId", false, "MEMBER_ID");
        public final static Property Duration = new Property(18, String.class, "duration", false, "DURATION");
        public final static Property AtUids = new Property(19, String.class, "atUids", false, "AT_UIDS");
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
        db.execSQL("CREATE TABLE " + constraint + "'DBMessage' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'UUID' TEXT," + // 1: uuid
                "'UID' TEXT," + // 2: uid
                "'VID' TEXT," + // 3: vid
                "'TEXT' TEXT," + // 4: text
                "'SENDER' TEXT," + // 5: sender
                "'TIMESTAMP' INTEGER," + // 6: timestamp
                "'TYPE' INTEGER," + // 7: type
                "'CHAT_TYPE' INTEGER," + // 8: chat_type
                "'READ_COUNT' INTEGER," + // 9: readCount
                "'SEND_STATUS' INTEGER," + // 10: sendStatus
                "'RECEIPT_NUM' INTEGER," + // 11: receiptNum
                "'READ_STATE' INTEGER," + // 12: readState
                "'SHOULD_RECV_NUM' INTEGER," + // 13: shouldRecvNum
                "'DEVICE' TEXT," + // 14: device
                "'MSG_KIND' INTEGER," + // 15: msgKind
                "'TEXT_JSON' TEXT," + // 16: textJson
                "'MEMBER_ID' TEXT," + // 17: memberId
                "'DURATION' TEXT," + // 18: duration
                "'AT_UIDS' TEXT);"); // 19: atUids
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBMessage'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(4, vid);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(6, sender);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
 
        Byte chat_type = entity.getChat_type();
        if (chat_type != null) {
            stmt.bindLong(9, chat_type);
        }
 
        Integer readCount = entity.getReadCount();
        if (readCount != null) {
            stmt.bindLong(10, readCount);
        }
 
        Byte sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindLong(11, sendStatus);
        }
 
        Integer receiptNum = entity.getReceiptNum();
        if (receiptNum != null) {
            stmt.bindLong(12, receiptNum);
        }
 
        Integer readState = entity.getReadState();
        if (readState != null) {
            stmt.bindLong(13, readState);
        }
 
        Integer shouldRecvNum = entity.getShouldRecvNum();
        if (shouldRecvNum != null) {
            stmt.bindLong(14, shouldRecvNum);
        }
 
        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(15, device);
        }
 
        Integer msgKind = entity.getMsgKind();
        if (msgKind != null) {
            stmt.bindLong(16, msgKind);
        }
 
        String textJson = entity.getTextJson();
        if (textJson != null) {
            stmt.bindString(17, textJson);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(18, memberId);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(19, duration);
        }
 
        String atUids = entity.getAtUids();
        if (atUids != null) {
            stmt.bindString(20, atUids);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBMessage readEntity(Cursor cursor, int offset) {
        DBMessage entity = new DBMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sender
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // timestamp
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : (byte) cursor.getShort(offset + 8), // chat_type
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // readCount
            cursor.isNull(offset + 10) ? null : (byte) cursor.getShort(offset + 10), // sendStatus
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // receiptNum
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // readState
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // shouldRecvNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // device
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // msgKind
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // textJson
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // memberId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // duration
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // atUids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setChat_type(cursor.isNull(offset + 8) ? null : (byte) cursor.getShort(offset + 8));
        entity.setReadCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSendStatus(cursor.isNull(offset + 10) ? null : (byte) cursor.getShort(offset + 10));
        entity.setReceiptNum(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setReadState(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setShouldRecvNum(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDevice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMsgKind(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setTextJson(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMemberId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDuration(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAtUids(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBMessage entity) {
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
