package com.dalrinor.im2.model.database.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.chat.entity.DBDepInContent;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBDepInContent".
 */
public class DBDepInContentDao extends AbstractDao<DBDepInContent, String> {

    public static final String TABLENAME = "DBDepInContent";

    /**
     * Properties of entity DBDepInContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property AddList = new Property(1, String.class, "addList", false, "ADD_LIST");
        public final static Property DelList = new Property(2, String.class, "delList", false, "DEL_LIST");
        public final static Property Operator = new Property(3, String.class, "operator", false, "OPERATOR");
    };


    public DBDepInContentDao(DaoConfig config) {
        super(config);
    }

    public DBDepInContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBDepInContent\" (" + //
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "\"ADD_LIST\" TEXT," + // 1: addList
                "\"DEL_LIST\" TEXT," + // 2: delList
                "\"OPERATOR\" TEXT);"); // 3: operator
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBDepInContent\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBDepInContent entity) {
        stmt.clearBindings();
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
        String addList = entity.getAddList();
        if (addList != null) {
            stmt.bindString(2, addList);
        }
        String delList = entity.getDelList();
        if (delList != null) {
            stmt.bindString(3, delList);
        }
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(4, operator);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBDepInContent readEntity(Cursor cursor, int offset) {
        DBDepInContent entity = new DBDepInContent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addList
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // delList
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // operator
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBDepInContent entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddList(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDelList(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOperator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBDepInContent entity, long rowId) {
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBDepInContent entity) {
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

