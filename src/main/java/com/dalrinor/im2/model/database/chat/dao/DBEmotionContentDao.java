package com.dalrinor.im2.model.database.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.chat.entity.DBEmotionContent;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBEmotionContent".
 */
public class DBEmotionContentDao extends AbstractDao<DBEmotionContent, String> {

    public static final String TABLENAME = "DBEmotionContent";

    /**
     * Properties of entity DBEmotionContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property Width = new Property(1, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(2, Integer.class, "height", false, "HEIGHT");
        public final static Property ColId = new Property(3, Integer.class, "colId", false, "COL_ID");
        public final static Property FileSize = new Property(4, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property ImageMD5 = new Property(5, String.class, "imageMD5", false, "IMAGE_MD5");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property FileType = new Property(7, String.class, "fileType", false, "FILE_TYPE");
    };


    public DBEmotionContentDao(DaoConfig config) {
        super(config);
    }

    public DBEmotionContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBEmotionContent\" (" + //
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "\"WIDTH\" INTEGER," + // 1: width
                "\"HEIGHT\" INTEGER," + // 2: height
                "\"COL_ID\" INTEGER," + // 3: colId
                "\"FILE_SIZE\" INTEGER," + // 4: fileSize
                "\"IMAGE_MD5\" TEXT," + // 5: imageMD5
                "\"TITLE\" TEXT," + // 6: title
                "\"FILE_TYPE\" TEXT);"); // 7: fileType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBEmotionContent\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBEmotionContent entity) {
        stmt.clearBindings();
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(2, width);
        }
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(3, height);
        }
        Integer colId = entity.getColId();
        if (colId != null) {
            stmt.bindLong(4, colId);
        }
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(5, fileSize);
        }
        String imageMD5 = entity.getImageMD5();
        if (imageMD5 != null) {
            stmt.bindString(6, imageMD5);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(8, fileType);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBEmotionContent readEntity(Cursor cursor, int offset) {
        DBEmotionContent entity = new DBEmotionContent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // width
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // height
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // colId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // fileSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageMD5
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // fileType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBEmotionContent entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWidth(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setHeight(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setColId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFileSize(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setImageMD5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBEmotionContent entity, long rowId) {
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBEmotionContent entity) {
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

