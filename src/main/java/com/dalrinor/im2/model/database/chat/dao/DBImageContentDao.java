package com.dalrinor.im2.model.database.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.chat.entity.DBImageContent;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBImageContent".
 */
public class DBImageContentDao extends AbstractDao<DBImageContent, String> {

    public static final String TABLENAME = "DBImageContent";

    /**
     * Properties of entity DBImageContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property Width = new Property(1, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(2, Integer.class, "height", false, "HEIGHT");
        public final static Property ImageMD5 = new Property(3, String.class, "imageMD5", false, "IMAGE_MD5");
        public final static Property NeedCompress = new Property(4, boolean.class, "needCompress", false, "NEED_COMPRESS");
        public final static Property ImagePath = new Property(5, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property FileSize = new Property(6, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileType = new Property(7, String.class, "fileType", false, "FILE_TYPE");
    };


    public DBImageContentDao(DaoConfig config) {
        super(config);
    }

    public DBImageContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBImageContent\" (" + //
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "\"WIDTH\" INTEGER," + // 1: width
                "\"HEIGHT\" INTEGER," + // 2: height
                "\"IMAGE_MD5\" TEXT," + // 3: imageMD5
                "\"NEED_COMPRESS\" INTEGER," + // 4: needCompress
                "\"IMAGE_PATH\" TEXT," + // 5: imagePath
                "\"FILE_SIZE\" INTEGER," + // 6: fileSize
                "\"FILE_TYPE\" TEXT);"); // 7: fileType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBImageContent\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBImageContent entity) {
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
        String imageMD5 = entity.getImageMD5();
        if (imageMD5 != null) {
            stmt.bindString(4, imageMD5);
        }
        stmt.bindLong(5, entity.isNeedCompress() ? 1L: 0L);
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(6, imagePath);
        }
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(7, fileSize);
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
    public DBImageContent readEntity(Cursor cursor, int offset) {
        DBImageContent entity = new DBImageContent();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBImageContent entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWidth(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setHeight(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setImageMD5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNeedCompress(cursor.getShort(offset + 4) != 0);
        entity.setImagePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setFileType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBImageContent entity, long rowId) {
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBImageContent entity) {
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

