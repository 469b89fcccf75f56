package com.dalrinor.im2.model.database.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.entity.DBExpression;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBExpression".
 */
public class DBExpressionDao extends AbstractDao<DBExpression, Long> {

    public static final String TABLENAME = "DBExpression";

    /**
     * Properties of entity DBExpression.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Expression_id = new Property(1, String.class, "expression_id", false, "EXPRESSION_ID");
        public final static Property Is_package = new Property(2, Integer.class, "is_package", false, "IS_PACKAGE");
        public final static Property Package_id = new Property(3, Integer.class, "package_id", false, "PACKAGE_ID");
        public final static Property Height = new Property(4, Integer.class, "height", false, "HEIGHT");
        public final static Property Width = new Property(5, Integer.class, "width", false, "WIDTH");
        public final static Property File_type = new Property(6, String.class, "file_type", false, "FILE_TYPE");
        public final static Property File_size = new Property(7, Long.class, "file_size", false, "FILE_SIZE");
        public final static Property Expression_title = new Property(8, String.class, "expression_title", false, "EXPRESSION_TITLE");
        public final static Property LastSendTime = new Property(9, Long.class, "lastSendTime", false, "LAST_SEND_TIME");
        public final static Property IsEmoji = new Property(10, Integer.class, "isEmoji", false, "IS_EMOJI");
    };


    public DBExpressionDao(DaoConfig config) {
        super(config);
    }

    public DBExpressionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBExpression\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EXPRESSION_ID\" TEXT," + // 1: expression_id
                "\"IS_PACKAGE\" INTEGER," + // 2: is_package
                "\"PACKAGE_ID\" INTEGER," + // 3: package_id
                "\"HEIGHT\" INTEGER," + // 4: height
                "\"WIDTH\" INTEGER," + // 5: width
                "\"FILE_TYPE\" TEXT," + // 6: file_type
                "\"FILE_SIZE\" INTEGER," + // 7: file_size
                "\"EXPRESSION_TITLE\" TEXT," + // 8: expression_title
                "\"LAST_SEND_TIME\" INTEGER," + // 9: lastSendTime
                "\"IS_EMOJI\" INTEGER);"); // 10: isEmoji
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBExpression\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBExpression entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String expression_id = entity.getExpression_id();
        if (expression_id != null) {
            stmt.bindString(2, expression_id);
        }
        Integer is_package = entity.getIs_package();
        if (is_package != null) {
            stmt.bindLong(3, is_package);
        }
        Integer package_id = entity.getPackage_id();
        if (package_id != null) {
            stmt.bindLong(4, package_id);
        }
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(5, height);
        }
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(6, width);
        }
        String file_type = entity.getFile_type();
        if (file_type != null) {
            stmt.bindString(7, file_type);
        }
        Long file_size = entity.getFile_size();
        if (file_size != null) {
            stmt.bindLong(8, file_size);
        }
        String expression_title = entity.getExpression_title();
        if (expression_title != null) {
            stmt.bindString(9, expression_title);
        }
        Long lastSendTime = entity.getLastSendTime();
        if (lastSendTime != null) {
            stmt.bindLong(10, lastSendTime);
        }
        Integer isEmoji = entity.getIsEmoji();
        if (isEmoji != null) {
            stmt.bindLong(11, isEmoji);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBExpression readEntity(Cursor cursor, int offset) {
        DBExpression entity = new DBExpression( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // expression_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // is_package
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // package_id
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // height
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // width
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // file_type
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // file_size
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // expression_title
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // lastSendTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // isEmoji
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBExpression entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExpression_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_package(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPackage_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHeight(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWidth(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFile_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFile_size(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setExpression_title(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastSendTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIsEmoji(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBExpression entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBExpression entity) {
        if(entity != null) {
            return entity.getId();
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

