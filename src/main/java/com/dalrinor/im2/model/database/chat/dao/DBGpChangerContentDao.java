package com.dalrinor.im2.model.database.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.chat.entity.DBGpChangerContent;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBGpChangerContent".
 */
public class DBGpChangerContentDao extends AbstractDao<DBGpChangerContent, String> {

    public static final String TABLENAME = "DBGpChangerContent";

    /**
     * Properties of entity DBGpChangerContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property OldCreator = new Property(1, String.class, "oldCreator", false, "OLD_CREATOR");
        public final static Property NewCreator = new Property(2, String.class, "newCreator", false, "NEW_CREATOR");
        public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
    };


    public DBGpChangerContentDao(DaoConfig config) {
        super(config);
    }

    public DBGpChangerContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBGpChangerContent\" (" + //
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "\"OLD_CREATOR\" TEXT," + // 1: oldCreator
                "\"NEW_CREATOR\" TEXT," + // 2: newCreator
                "\"GROUP_ID\" TEXT);"); // 3: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBGpChangerContent\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBGpChangerContent entity) {
        stmt.clearBindings();
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
        String oldCreator = entity.getOldCreator();
        if (oldCreator != null) {
            stmt.bindString(2, oldCreator);
        }
        String newCreator = entity.getNewCreator();
        if (newCreator != null) {
            stmt.bindString(3, newCreator);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBGpChangerContent readEntity(Cursor cursor, int offset) {
        DBGpChangerContent entity = new DBGpChangerContent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // oldCreator
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // newCreator
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // groupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBGpChangerContent entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOldCreator(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNewCreator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBGpChangerContent entity, long rowId) {
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBGpChangerContent entity) {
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

