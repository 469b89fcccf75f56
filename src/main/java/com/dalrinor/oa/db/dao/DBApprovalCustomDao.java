package com.dalrinor.oa.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.oa.db.bean.DBApprovalCustom;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBAPPROVAL_CUSTOM".
*/
public class DBApprovalCustomDao extends AbstractDao<DBApprovalCustom, Long> {

    public static final String TABLENAME = "DBAPPROVAL_CUSTOM";

    /**
     * Properties of entity DBApprovalCustom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Is_using = new Property(2, Integer.class, "is_using", false, "IS_USING");
        public final static Property Is_system = new Property(3, Integer.class, "is_system", false, "IS_SYSTEM");
        public final static Property Comment = new Property(4, String.class, "comment", false, "COMMENT");
        public final static Property Form_apply = new Property(5, Integer.class, "form_apply", false, "FORM_APPLY");
        public final static Property Form_category = new Property(6, Integer.class, "form_category", false, "FORM_CATEGORY");
        public final static Property Flow_explain = new Property(7, String.class, "flow_explain", false, "FLOW_EXPLAIN");
    };


    public DBApprovalCustomDao(DaoConfig config) {
        super(config);
    }
    
    public DBApprovalCustomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBAPPROVAL_CUSTOM' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'IS_USING' INTEGER," + // 2: is_using
                "'IS_SYSTEM' INTEGER," + // 3: is_system
                "'COMMENT' TEXT," + // 4: comment
                "'FORM_APPLY' INTEGER," + // 5: form_apply
                "'FORM_CATEGORY' INTEGER," + // 6: form_category
                "'FLOW_EXPLAIN' TEXT);"); // 7: flow_explain
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBAPPROVAL_CUSTOM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBApprovalCustom entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Integer is_using = entity.getIs_using();
        if (is_using != null) {
            stmt.bindLong(3, is_using);
        }
 
        Integer is_system = entity.getIs_system();
        if (is_system != null) {
            stmt.bindLong(4, is_system);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(5, comment);
        }
 
        Integer form_apply = entity.getForm_apply();
        if (form_apply != null) {
            stmt.bindLong(6, form_apply);
        }
 
        Integer form_category = entity.getForm_category();
        if (form_category != null) {
            stmt.bindLong(7, form_category);
        }
 
        String flow_explain = entity.getFlow_explain();
        if (flow_explain != null) {
            stmt.bindString(8, flow_explain);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBApprovalCustom readEntity(Cursor cursor, int offset) {
        DBApprovalCustom entity = new DBApprovalCustom( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBApprovalCustom entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_using(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIs_system(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setComment(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setForm_apply(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setForm_category(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFlow_explain(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBApprovalCustom entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBApprovalCustom entity) {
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
