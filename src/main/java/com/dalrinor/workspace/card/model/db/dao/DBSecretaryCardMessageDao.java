/*
 * Maps DBSecretaryCardMessage to the DBSECRETARY_CARD_MESSAGE SQLite table through greenDAO's
 * AbstractDao. The primary key is fromUserId, the sixth column (ordinal 5) rather than the first.
 * readKey, getKey and updateKeyAfterInsert all go by that column, and the table holds at most one
 * message per sender. createTable also creates an index on FROM_USER_ID. Column order ties
 * everything together: ordinal n is cursor offset n, statement parameter n + 1 and the nth
 * argument of the twelve-argument entity constructor.
 */
package com.dalrinor.workspace.card.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.workspace.card.model.db.bean.DBSecretaryCardMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBSECRETARY_CARD_MESSAGE".
*/
public class DBSecretaryCardMessageDao extends AbstractDao<DBSecretaryCardMessage, String> {

    public static final String TABLENAME = "DBSECRETARY_CARD_MESSAGE";

    /**
     * Properties of entity DBSecretaryCardMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Not flagged as key; SECRETARY_ID is an ordinary nullable TEXT column.
         */
        public final static Property SecretaryId = new Property(0, String.class, "secretaryId", false, "SECRETARY_ID");
        public final static Property ModuleType = new Property(1, Integer.class, "moduleType", false, "MODULE_TYPE");
        public final static Property SourceType = new Property(2, Integer.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property IsRead = new Property(3, Integer.class, "isRead", false, "IS_READ");
        public final static Property NotifyType = new Property(4, Integer.class, "notifyType", false, "NOTIFY_TYPE");
        /**
         * The only Property flagged true, making fromUserId the primary key at ordinal 5.
         */
        public final static Property FromUserId = new Property(5, String.class, "fromUserId", true, "FROM_USER_ID");
        public final static Property ToUserId = new Property(6, String.class, "toUserId", false, "TO_USER_ID");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property Extra = new Property(9, String.class, "extra", false, "EXTRA");
        public final static Property InsertTime = new Property(10, Long.class, "insertTime", false, "INSERT_TIME");
        public final static Property UpdateTime = new Property(11, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    public DBSecretaryCardMessageDao(DaoConfig config) {
        super(config);
    }
    
    public DBSecretaryCardMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes into both CREATE statements, so ifNotExists true lets both the
        // table and the index tolerate an existing database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FROM_USER_ID is the only NOT NULL column. As the primary key, it makes plain insert
        // reject a second row for the same sender, while insertOrReplace overwrites the first row.
        db.execSQL("CREATE TABLE " + constraint + "'DBSECRETARY_CARD_MESSAGE' (" + //
                "'SECRETARY_ID' TEXT," + // 0: secretaryId
                "'MODULE_TYPE' INTEGER," + // 1: moduleType
                "'SOURCE_TYPE' INTEGER," + // 2: sourceType
                "'IS_READ' INTEGER," + // 3: isRead
                "'NOTIFY_TYPE' INTEGER," + // 4: notifyType
                "'FROM_USER_ID' TEXT PRIMARY KEY NOT NULL ," + // 5: fromUserId
                "'TO_USER_ID' TEXT," + // 6: toUserId
                "'TITLE' TEXT," + // 7: title
                "'CONTENT' TEXT," + // 8: content
                "'EXTRA' TEXT," + // 9: extra
                "'INSERT_TIME' INTEGER," + // 10: insertTime
                "'UPDATE_TIME' INTEGER);"); // 11: updateTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBSECRETARY_CARD_MESSAGE_FROM_USER_ID ON DBSECRETARY_CARD_MESSAGE" +
                " (FROM_USER_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table in SQLite also drops its FROM_USER_ID index, so no separate index
        // drop is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBSECRETARY_CARD_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBSecretaryCardMessage entity) {
        // Cleared because the statement is reused; any field skipped below then binds as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        // Parameter is ordinal + 1: secretaryId (0) binds at 1, fromUserId (5) at 6 and updateTime
        // (11) at 12.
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
 
        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(4, isRead);
        }
 
        Integer notifyType = entity.getNotifyType();
        if (notifyType != null) {
            stmt.bindLong(5, notifyType);
        }
 
        // If fromUserId is null, nothing is bound and the parameter stays NULL. SQLite then
        // rejects the row on the NOT NULL key, so callers must set fromUserId before saving.
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(6, fromUserId);
        }
 
        String toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindString(7, toUserId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
 
        // Timestamps bind as INTEGER when present; nothing here supplies a default.
        Long insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindLong(11, insertTime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(12, updateTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 5; with offset 0 that is FROM_USER_ID, the sixth column.
        return cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public DBSecretaryCardMessage readEntity(Cursor cursor, int offset) {
        // Builds the entity in one constructor call. The argument order must match both the column
        // offsets 0 to 11 and the constructor's parameter order, because same-typed arguments
        // would swap silently.
        DBSecretaryCardMessage entity = new DBSecretaryCardMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // secretaryId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // moduleType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sourceType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isRead
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // notifyType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fromUserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toUserId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extra
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // insertTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBSecretaryCardMessage entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path
        // and overwriting its key field too.
        entity.setSecretaryId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModuleType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSourceType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsRead(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNotifyType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFromUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInsertTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setUpdateTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBSecretaryCardMessage entity, long rowId) {
        // The key comes from the entity itself, so the SQLite rowId is ignored.
        return entity.getFromUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBSecretaryCardMessage entity) {
        // Returns fromUserId, or null for a null entity.
        if(entity != null) {
            return entity.getFromUserId();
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
