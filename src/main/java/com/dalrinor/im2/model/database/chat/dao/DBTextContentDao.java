package com.dalrinor.im2.model.database.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.chat.entity.DBTextContent;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBTextContent".
 */
public class DBTextContentDao extends AbstractDao<DBTextContent, String> {

    public static final String TABLENAME = "DBTextContent";

    /**
     * Properties of entity DBTextContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property Ats = new Property(2, String.class, "ats", false, "ATS");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property RefMsgId = new Property(4, String.class, "refMsgId", false, "REF_MSG_ID");
        public final static Property RefTitle = new Property(5, String.class, "refTitle", false, "REF_TITLE");
        public final static Property RefUid = new Property(6, String.class, "refUid", false, "REF_UID");
        public final static Property RefTime = new Property(7, Long.class, "refTime", false, "REF_TIME");
        public final static Property HasLink = new Property(8, Integer.class, "hasLink", false, "HAS_LINK");
    };


    public DBTextContentDao(DaoConfig config) {
        super(config);
    }

    public DBTextContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBTextContent\" (" + //
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "\"TEXT\" TEXT," + // 1: text
                "\"ATS\" TEXT," + // 2: ats
                "\"TITLE\" TEXT," + // 3: title
                "\"REF_MSG_ID\" TEXT," + // 4: refMsgId
                "\"REF_TITLE\" TEXT," + // 5: refTitle
                "\"REF_UID\" TEXT," + // 6: refUid
                "\"REF_TIME\" INTEGER," + // 7: refTime
                "\"HAS_LINK\" INTEGER);"); // 8: hasLink
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTextContent\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTextContent entity) {
        stmt.clearBindings();
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
        String ats = entity.getAts();
        if (ats != null) {
            stmt.bindString(3, ats);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String refMsgId = entity.getRefMsgId();
        if (refMsgId != null) {
            stmt.bindString(5, refMsgId);
        }
        String refTitle = entity.getRefTitle();
        if (refTitle != null) {
            stmt.bindString(6, refTitle);
        }
        String refUid = entity.getRefUid();
        if (refUid != null) {
            stmt.bindString(7, refUid);
        }
        Long refTime = entity.getRefTime();
        if (refTime != null) {
            stmt.bindLong(8, refTime);
        }
        Integer hasLink = entity.getHasLink();
        if (hasLink != null) {
            stmt.bindLong(9, hasLink);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBTextContent readEntity(Cursor cursor, int offset) {
        DBTextContent entity = new DBTextContent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ats
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // refMsgId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // refTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // refUid
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // refTime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // hasLink
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTextContent entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAts(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRefMsgId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRefTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefUid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRefTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setHasLink(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBTextContent entity, long rowId) {
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBTextContent entity) {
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

