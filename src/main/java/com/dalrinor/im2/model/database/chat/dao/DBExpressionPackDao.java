package com.dalrinor.im2.model.database.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.entity.DBExpressionPack;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBExpressionPack".
 */
public class DBExpressionPackDao extends AbstractDao<DBExpressionPack, Long> {

    public static final String TABLENAME = "DBExpressionPack";

    /**
     * Properties of entity DBExpressionPack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tab_title = new Property(1, String.class, "tab_title", false, "TAB_TITLE");
        public final static Property Is_package = new Property(2, Integer.class, "is_package", false, "IS_PACKAGE");
        public final static Property Is_default = new Property(3, Integer.class, "is_default", false, "IS_DEFAULT");
    };


    public DBExpressionPackDao(DaoConfig config) {
        super(config);
    }

    public DBExpressionPackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBExpressionPack\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TAB_TITLE\" TEXT," + // 1: tab_title
                "\"IS_PACKAGE\" INTEGER," + // 2: is_package
                "\"IS_DEFAULT\" INTEGER);"); // 3: is_default
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBExpressionPack\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBExpressionPack entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tab_title = entity.getTab_title();
        if (tab_title != null) {
            stmt.bindString(2, tab_title);
        }
        Integer is_package = entity.getIs_package();
        if (is_package != null) {
            stmt.bindLong(3, is_package);
        }
        Integer is_default = entity.getIs_default();
        if (is_default != null) {
            stmt.bindLong(4, is_default);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBExpressionPack readEntity(Cursor cursor, int offset) {
        DBExpressionPack entity = new DBExpressionPack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tab_title
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // is_package
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // is_default
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBExpressionPack entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTab_title(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_package(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIs_default(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBExpressionPack entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBExpressionPack entity) {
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

