/*
 * Maps DBApprovalList beans to rows of the DBAPPROVAL_LIST table for greenDAO, with id as the
 * primary key. Properties, createTable, bindValues and readEntity all use the same fourteen-column
 * order. A field at ordinal n is created as the nth column, bound at statement parameter n+1 and
 * read at cursor offset+n. For example, title is ordinal 2, parameter 3 and offset+2. Only scalar
 * and string fields are mapped, so the lists must be flattened with setToDB before saving and
 * rebuilt with setToModel after loading. Booleans are stored as 1 or 0, and nulls as SQL NULL in
 * both directions.
 */
package com.dalrinor.workspace.oa.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBApprovalListDao extends AbstractDao<DBApprovalList, Long> {

    public static final String TABLENAME = "DBAPPROVAL_LIST";


    /**
     * Column descriptors used by greenDAO queries. Each ordinal must match the column's position
     * in createTable and readEntity, and only Id is flagged as the primary key.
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
        public final static Property Custom_list_fields_str = new Property(13, String.class, "custom_list_fields_str", false, "CUSTOM_LIST_FIELDS_STR");
    }


    public DBApprovalListDao(DaoConfig config) {
        super(config);
    }
    
    public DBApprovalListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring ID as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so a row
        // inserted without an id is assigned one.
        db.execSQL("CREATE TABLE " + constraint + "'DBAPPROVAL_LIST' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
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
                "'FORM_APPLY' INTEGER," + // 12: form_apply
                "'CUSTOM_LIST_FIELDS_STR' TEXT" + // 13: custom_list_fields_str
                ");");
    }

    /** Drop the table */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBAPPROVAL_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBApprovalList entity) {
        // Clears values left on this reused statement by the previous entity. Without it, a null
        // field below would keep the earlier entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite chooses the key on insert.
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
            // Booleans become 1 or 0; readEntity maps any non-zero value back to true.
            stmt.bindLong(6, is_approver ? 1l: 0l);
        }
 
        Boolean is_executor = entity.getIs_executor();
        if (is_executor != null) {
            stmt.bindLong(7, is_executor ? 1l: 0l);
        }
 
        Boolean is_cc = entity.getIs_cc();
        if (is_cc != null) {
            stmt.bindLong(8, is_cc ? 1l: 0l);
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
 
        String custom_list_fields_str = entity.getCustom_list_fields_str();
        if (custom_list_fields_str != null) {
            stmt.bindString(14, custom_list_fields_str);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBApprovalList entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset+0; a NULL
        // column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update methods write this entity back by its key.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public DBApprovalList readEntity(Cursor cursor, int offset) {
        // Builds a fresh bean whose lists are still null; callers need setToModel to fill them.
        DBApprovalList entity = new DBApprovalList();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBApprovalList entity, int offset) {
        // Columns are read relative to offset, in the same order as Properties. Every NULL column
        // sets its field to null, including IS_APPROVER and IS_CC, which overrides the bean's
        // false defaults.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setForm_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_read(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // Stored booleans are read as shorts and mapped non-zero to true, so 1 gives true and 0
        // gives false.
        entity.setIs_approver(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIs_executor(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIs_cc(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setApproveinfostr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setInsert_time(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCurrent_approve(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setForm_apply(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCustom_list_fields_str(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBApprovalList entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into the bean, so an entity saved with a null
        // id carries its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
}
