package com.dalrinor.oa.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.oa.db.bean.DBApprovalMain;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBAPPROVAL_MAIN".
*/
public class DBApprovalMainDao extends AbstractDao<DBApprovalMain, Long> {

    public static final String TABLENAME = "DBAPPROVAL_MAIN";

    /**
     * Properties of entity DBApprovalMain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Form_id = new Property(3, String.class, "form_id", false, "FORM_ID");
        public final static Property Is_read = new Property(4, Integer.class, "is_read", false, "IS_READ");
        public final static Property Is_approver = new Property(5, Boolean.class, "is_approver", false, "IS_APPROVER");
        public final static Property Is_executor = new Property(6, Boolean.class, "is_executor", false, "IS_EXECUTOR");
        public final static Property Is_cc = new Property(7, Boolean.class, "is_cc", false, "IS_CC");
        public final static Property Approveinfostr = new Property(8, String.class, "approveinfostr", false, "APPROVEINFOSTR");
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property Insert_time = new Property(10, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Current_approve = new Property(11, Integer.class, "current_approve", false, "CURRENT_APPROVE");
        public final static Property Form_apply = new Property(12, Integer.class, "form_apply", false, "FORM_APPLY");
    };


    public DBApprovalMainDao(DaoConfig config) {
        super(config);
    }
    
    public DBApprovalMainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBAPPROVAL_MAIN' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'UID' TEXT," + // 1: uid
                "'TITLE' TEXT," + // 2: title
                "'FORM_ID' TEXT," + // 3: form_id
                "'IS_READ' INTEGER," + // 4: is_read
                "'IS_APPROVER' INTEGER," + // 5: is_approver
                "'IS_EXECUTOR' INTEGER," + // 6: is_executor
                "'IS_CC' INTEGER," + // 7: is_cc
                "'APPROVEINFOSTR' TEXT," + // 8: approveinfostr
                "'STATUS' INTEGER," + // 9: status
                "'INSERT_TIME' INTEGER," + // 10: insert_time
                "'CURRENT_APPROVE' INTEGER," + // 11: current_approve
                "'FORM_APPLY' INTEGER);"); // 12: form_apply
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBAPPROVAL_MAIN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBApprovalMain entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String form_id = entity.getForm_id();
        if (form_id != null) {
            stmt.bindString(4, form_id);
        }
 
        Integer is_read = entity.getIs_read();
        if (is_read != null) {
            stmt.bindLong(5, is_read);
        }
 
        Boolean is_approver = entity.getIs_approver();
        if (is_approver != null) {
            stmt.bindLong(6, is_approver ? 1L: 0L);
        }
 
        Boolean is_executor = entity.getIs_executor();
        if (is_executor != null) {
            stmt.bindLong(7, is_executor ? 1L: 0L);
        }
 
        Boolean is_cc = entity.getIs_cc();
        if (is_cc != null) {
            stmt.bindLong(8, is_cc ? 1L: 0L);
        }
 
        String approveinfostr = entity.getApproveinfostr();
        if (approveinfostr != null) {
            stmt.bindString(9, approveinfostr);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(11, insert_time);
        }
 
        Integer current_approve = entity.getCurrent_approve();
        if (current_approve != null) {
            stmt.bindLong(12, current_approve);
        }
 
        Integer form_apply = entity.getForm_apply();
        if (form_apply != null) {
            stmt.bindLong(13, form_apply);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBApprovalMain readEntity(Cursor cursor, int offset) {
        DBApprovalMain entity = new DBApprovalMain( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0,
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0,
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0,
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBApprovalMain entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setForm_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_read(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIs_approver(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIs_executor(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIs_cc(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setApproveinfostr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setInsert_time(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCurrent_approve(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setForm_apply(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBApprovalMain entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBApprovalMain entity) {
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
