package com.dalrinor.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im.db.bean.DBSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBSession".
*/
public class DBSessionDao extends AbstractDao<DBSession, String> {

    public static final String TABLENAME = "DBSession";

    /**
     * Properties of entity DBSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SessionId = new Property(0, String.class, "sessionId", true, "SESSION_ID");
        public final static Property IsGroupMessage = new Property(1, Boolean.class, "isGroupMessage", false, "IS_GROUP_MESSAGE");
        public final static Property LastText = new Property(2, String.class, "lastText", false, "LAST_TEXT");
        public final static Property LastSender = new Property(3, String.class, "lastSender", false, "LAST_SENDER");
        public final static Property Secretary = new Property(4, String.class, "secretary", false, "SECRETARY");
        public final static Property SecretaryTitle = new Property(5, String.class, "secretaryTitle", false, "SECRETARY_TITLE");
        public final static Property LastSenderId = new Property(6, String.class, "lastSenderId", false, "LAST_SENDER_ID");
        public final static Property Time = new Property(7, Long.class, "time", false, "TIME");
        public final static Property Badge = new Property(8, Integer.class, "badge", false, "BADGE");
        public final static Property Removed = new Property(9, Boolean.class, "removed", false, "REMOVED");
        public final static Property SessionType = new Property(10, Integer.class, "sessionType", false, "SESSION_TYPE");
        public final static Property Type = new Property(11, Integer.class, "type", false, "TYPE");
        public final static Property IsDisturb = new Property(12, Integer.class, "isDisturb", false, "IS_DISTURB");
        public final static Property IsTop = new Property(13, Integer.class, "isTop", false, "IS_TOP");
        public final static Property LastAtMeMsgId = new Property(14, String.class, "lastAtMeMsgId", false, "LAST_AT_ME_MSG_ID");
    };


    public DBSessionDao(DaoConfig config) {
        super(config);
    }
    
    private DaoSession daoSession;

    public DBSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBSession' (" + //
                "'SESSION_ID' TEXT PRIMARY KEY NOT NULL," + // 0: sessionId
                "'IS_GROUP_MESSAGE' INTEGER," + // 1: isGroupMessage
                "'LAST_TEXT' TEXT," + // 2: lastText
                "'LAST_SENDER' TEXT," + // 3: lastSender
                "'SECRETARY' TEXT," + // 4: secretary
                "'SECRETARY_TITLE' TEXT," + // 5: secretaryTitle
                "'LAST_SENDER_ID' TEXT," + // 6: lastSenderId
                "'TIME' INTEGER," + // 7: time
                "'BADGE' INTEGER," + // 8: badge
                "'REMOVED' INTEGER," + // 9: removed
                "'SESSION_TYPE' INTEGER," + // 10: sessionType
                "'TYPE' INTEGER," + // 11: type
                "'IS_DISTURB' INTEGER," + // 12: isDisturb
                "'IS_TOP' INTEGER," + // 13: isTop
                "'LAST_AT_ME_MSG_ID' TEXT);"); // 14: lastAtMeMsgId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBSession'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(DBSession entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBSession entity) {
        stmt.clearBindings();
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(1, sessionId);
        }
 
        Boolean isGroupMessage = entity.getIsGroupMessage();
        if (isGroupMessage != null) {
            stmt.bindLong(2, isGroupMessage ? 1L: 0L);
        }
 
        String lastText = entity.getLastText();
        if (lastText != null) {
            stmt.bindString(3, lastText);
        }
 
        String lastSender = entity.getLastSender();
        if (lastSender != null) {
            stmt.bindString(4, lastSender);
        }
 
        String secretary = entity.getSecretary();
        if (secretary != null) {
            stmt.bindString(5, secretary);
        }
 
        String secretaryTitle = entity.getSecretaryTitle();
        if (secretaryTitle != null) {
            stmt.bindString(6, secretaryTitle);
        }
 
        String lastSenderId = entity.getLastSenderId();
        if (lastSenderId != null) {
            stmt.bindString(7, lastSenderId);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(8, time);
        }
 
        Integer badge = entity.getBadge();
        if (badge != null) {
            stmt.bindLong(9, badge);
        }
 
        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(10, removed ? 1L: 0L);
        }
 
        Integer sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindLong(11, sessionType);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(12, type);
        }
 
        Integer isDisturb = entity.getIsDisturb();
        if (isDisturb != null) {
            stmt.bindLong(13, isDisturb);
        }
 
        Integer isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(14, isTop);
        }
 
        String lastAtMeMsgId = entity.getLastAtMeMsgId();
        if (lastAtMeMsgId != null) {
            stmt.bindString(15, lastAtMeMsgId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBSession readEntity(Cursor cursor, int offset) {
        DBSession entity = new DBSession( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sessionId
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isGroupMessage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastSender
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // secretary
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // secretaryTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastSenderId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // time
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // badge
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // removed
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // sessionType
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // isDisturb
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isTop
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // lastAtMeMsgId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBSession entity, int offset) {
        entity.setSessionId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsGroupMessage(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setLastText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastSender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSecretary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSecretaryTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastSenderId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setBadge(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setRemoved(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setSessionType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIsDisturb(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsTop(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setLastAtMeMsgId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBSession entity, long rowId) {
        return entity.getSessionId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBSession entity) {
        if(entity != null) {
            return entity.getSessionId();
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
