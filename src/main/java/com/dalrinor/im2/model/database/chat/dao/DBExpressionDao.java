package com.dalrinor.im2.model.database.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.chat.entity.DBExpression;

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
        public final static Property Pack_id = new Property(1, Long.class, "pack_id", false, "PACK_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property File = new Property(3, String.class, "file", false, "FILE");
        public final static Property Width = new Property(4, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(5, Integer.class, "height", false, "HEIGHT");
        public final static Property Size = new Property(6, Long.class, "size", false, "SIZE");
        public final static Property Order = new Property(7, Integer.class, "order", false, "ORDER");
        public final static Property Last_send_time = new Property(8, Long.class, "last_send_time", false, "LAST_SEND_TIME");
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
                "\"PACK_ID\" INTEGER," + // 1: pack_id
                "\"TITLE\" TEXT," + // 2: title
                "\"FILE\" TEXT," + // 3: file
                "\"WIDTH\" INTEGER," + // 4: width
                "\"HEIGHT\" INTEGER," + // 5: height
                "\"SIZE\" INTEGER," + // 6: size
                "\"ORDER\" INTEGER," + // 7: order
                "\"LAST_SEND_TIME\" INTEGER);"); // 8: last_send_time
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
        Long pack_id = entity.getPack_id();
        if (pack_id != null) {
            stmt.bindLong(2, pack_id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(4, file);
        }
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(5, width);
        }
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(6, height);
        }
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(7, size);
        }
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(8, order);
        }
        Long last_send_time = entity.getLast_send_time();
        if (last_send_time != null) {
            stmt.bindLong(9, last_send_time);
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
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pack_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // file
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // width
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // height
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // size
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // order
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // last_send_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBExpression entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPack_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWidth(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHeight(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setOrder(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLast_send_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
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

