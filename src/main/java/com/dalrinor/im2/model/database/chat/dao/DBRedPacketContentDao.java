package com.dalrinor.im2.model.database.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.chat.entity.DBRedPacketContent;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBRedPacketContent".
 */
public class DBRedPacketContentDao extends AbstractDao<DBRedPacketContent, String> {

    public static final String TABLENAME = "DBRedPacketContent";

    /**
     * Properties of entity DBRedPacketContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property RedpacketId = new Property(1, String.class, "redpacketId", false, "REDPACKET_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property SendUid = new Property(3, String.class, "sendUid", false, "SEND_UID");
        public final static Property RedpacketType = new Property(4, Integer.class, "redpacketType", false, "REDPACKET_TYPE");
        public final static Property VendorCode = new Property(5, Integer.class, "vendorCode", false, "VENDOR_CODE");
    };


    public DBRedPacketContentDao(DaoConfig config) {
        super(config);
    }

    public DBRedPacketContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBRedPacketContent\" (" + //
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "\"REDPACKET_ID\" TEXT," + // 1: redpacketId
                "\"TITLE\" TEXT," + // 2: title
                "\"SEND_UID\" TEXT," + // 3: sendUid
                "\"REDPACKET_TYPE\" INTEGER," + // 4: redpacketType
                "\"VENDOR_CODE\" INTEGER);"); // 5: vendorCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBRedPacketContent\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBRedPacketContent entity) {
        stmt.clearBindings();
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
        String redpacketId = entity.getRedpacketId();
        if (redpacketId != null) {
            stmt.bindString(2, redpacketId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String sendUid = entity.getSendUid();
        if (sendUid != null) {
            stmt.bindString(4, sendUid);
        }
        Integer redpacketType = entity.getRedpacketType();
        if (redpacketType != null) {
            stmt.bindLong(5, redpacketType);
        }
        Integer vendorCode = entity.getVendorCode();
        if (vendorCode != null) {
            stmt.bindLong(6, vendorCode);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBRedPacketContent readEntity(Cursor cursor, int offset) {
        DBRedPacketContent entity = new DBRedPacketContent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // redpacketId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sendUid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // redpacketType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // vendorCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBRedPacketContent entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRedpacketId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRedpacketType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setVendorCode(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBRedPacketContent entity, long rowId) {
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBRedPacketContent entity) {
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

