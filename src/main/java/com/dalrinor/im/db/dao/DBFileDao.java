package com.dalrinor.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im.db.bean.DBFile;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBFile".
*/
public class DBFileDao extends AbstractDao<DBFile, String> {

    public static final String TABLENAME = "DBFile";

    /**
     * Properties of entity DBFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property FileId = new Property(1, Integer.class, "fileId", false, "FILE_ID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property FileType = new Property(3, Integer.class, "fileType", false, "FILE_TYPE");
        public final static Property IntProperty = new Property(4, Integer.class, "IntProperty", false, "INT_PROPERTY");
        public final static Property StringProperty = new Property(5, String.class, "StringProperty", false, "STRING_PROPERTY");
    };


    public DBFileDao(DaoConfig config) {
        super(config);
    }
    
    public DBFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBFile' (" + //
                "'UUID' TEXT PRIMARY KEY NOT NULL," + // 0: uuid
                "'FILE_ID' INTEGER," + // 1: fileId
                "'PATH' TEXT," + // 2: path
                "'FILE_TYPE' INTEGER," + // 3: fileType
                "'INT_PROPERTY' INTEGER," + // 4: IntProperty
                "'STRING_PROPERTY' TEXT);"); // 5: StringProperty
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBFile'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBFile entity) {
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        Integer fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(2, fileId);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        Integer fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(4, fileType);
        }
 
        Integer IntProperty = entity.getIntProperty();
        if (IntProperty != null) {
            stmt.bindLong(5, IntProperty);
        }
 
        String StringProperty = entity.getStringProperty();
        if (StringProperty != null) {
            stmt.bindString(6, StringProperty);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBFile readEntity(Cursor cursor, int offset) {
        DBFile entity = new DBFile( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // fileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // fileType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // IntProperty
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // StringProperty
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBFile entity, int offset) {
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIntProperty(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStringProperty(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBFile entity, long rowId) {
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBFile entity) {
        if(entity != null) {
            return entity.getUuid();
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
