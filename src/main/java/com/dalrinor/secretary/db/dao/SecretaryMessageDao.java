package com.dalrinor.secretary.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.secretary.db.bean.SecretaryMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SecretaryMessage".
 */
public class SecretaryMessageDao extends AbstractDao<SecretaryMessage, String> {

    public static final String TABLENAME = "SecretaryMessage";

    /**
     * Properties of entity SecretaryMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property SecretaryId = new Property(0, String.class, "secretaryId", true, "SECRETARY_ID");
        public final static Property ModuleType = new Property(1, Integer.class, "moduleType", false, "MODULE_TYPE");
        public final static Property SourceType = new Property(2, Integer.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property FromUserId = new Property(3, Long.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property ToUserId = new Property(4, String.class, "toUserId", false, "TO_USER_ID");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property ExtraJson = new Property(7, String.class, "extraJson", false, "EXTRA_JSON");
        public final static Property IsRead = new Property(8, Integer.class, "isRead", false, "IS_READ");
        public final static Property NotifyType = new Property(9, Integer.class, "notifyType", false, "NOTIFY_TYPE");
        public final static Property InsertTime = new Property(10, Long.class, "insertTime", false, "INSERT_TIME");
        public final static Property UpdateTime = new Property(11, Long.class, "updateTime", false, "UPDATE_TIME");
    };


    public SecretaryMessageDao(DaoConfig config) {
        super(config);
    }

    public SecretaryMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SecretaryMessage\" (" + //
                "\"SECRETARY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: secretaryId
                "\"MODULE_TYPE\" INTEGER," + // 1: moduleType
                "\"SOURCE_TYPE\" INTEGER," + // 2: sourceType
                "\"FROM_USER_ID\" INTEGER," + // 3: fromUserId
                "\"TO_USER_ID\" TEXT," + // 4: toUserId
                "\"TITLE\" TEXT," + // 5: title
                "\"CONTENT\" TEXT," + // 6: content
                "\"EXTRA_JSON\" TEXT," + // 7: extraJson
                "\"IS_READ\" INTEGER," + // 8: isRead
                "\"NOTIFY_TYPE\" INTEGER," + // 9: notifyType
                "\"INSERT_TIME\" INTEGER," + // 10: insertTime
                "\"UPDATE_TIME\" INTEGER);"); // 11: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SecretaryMessage\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SecretaryMessage entity) {
        stmt.clearBindings();
        String secretaryId = entity.getSecretaryId();
        if (secretaryId != null) {
            stmt.bindString(1, secretaryId);
        }
        Integer moduleType = entity.getModuleType();
        if (moduleType != null) {
            stmt.bindLong(2, moduleType);
        }
        Integer sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindLong(3, sourceType);
        }
        Long fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindLong(4, fromUserId);
        }
        String toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindString(5, toUserId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        String extraJson = entity.getExtraJson();
        if (extraJson != null) {
            stmt.bindString(8, extraJson);
        }
        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(9, isRead);
        }
        Integer notifyType = entity.getNotifyType();
        if (notifyType != null) {
            stmt.bindLong(10, notifyType);
        }
        Long insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindLong(11, insertTime);
        }
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(12, updateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SecretaryMessage readEntity(Cursor cursor, int offset) {
        SecretaryMessage entity = new SecretaryMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // secretaryId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // moduleType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sourceType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // fromUserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extraJson
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isRead
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // notifyType
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // insertTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SecretaryMessage entity, int offset) {
        entity.setSecretaryId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModuleType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSourceType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFromUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setToUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtraJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsRead(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setNotifyType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setInsertTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setUpdateTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SecretaryMessage entity, long rowId) {
        return entity.getSecretaryId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SecretaryMessage entity) {
        if(entity != null) {
            return entity.getSecretaryId();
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

