/*
 * Maps DBPosition objects to rows of the DBPOSITION table for the greenDAO library, in both
 * directions. The Properties ordinals, the column order in createTable, the 1-based bind indices
 * in bindValues and the cursor offsets in readEntity all follow one layout of sixteen columns, so
 * a column added or moved must change in all four places. Writes go through bindValues, reads go
 * through readKey and readEntity, and after an insert updateKeyAfterInsert copies the new row id
 * back into the entity.
 */
package com.dalrinor.hr.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.hr.model.database.entity.DBPosition;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBPOSITION".
*/
public class DBPositionDao extends AbstractDao<DBPosition, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "DBPOSITION";

    /**
     * Properties of entity DBPosition, used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the cursor offset of that column, and only Id is flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Category_id = new Property(2, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Department_id = new Property(3, Long.class, "department_id", false, "DEPARTMENT_ID");
        public final static Property Recruit_num = new Property(4, Integer.class, "recruit_num", false, "RECRUIT_NUM");
        public final static Property Salary_range = new Property(5, Integer.class, "salary_range", false, "SALARY_RANGE");
        public final static Property Template_id = new Property(6, Integer.class, "template_id", false, "TEMPLATE_ID");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property Share_url = new Property(8, String.class, "share_url", false, "SHARE_URL");
        public final static Property Custom_fields_str = new Property(9, String.class, "custom_fields_str", false, "CUSTOM_FIELDS_STR");
        public final static Property Interview_process_str = new Property(10, String.class, "interview_process_str", false, "INTERVIEW_PROCESS_STR");
        public final static Property Publish_time = new Property(11, Long.class, "publish_time", false, "PUBLISH_TIME");
        public final static Property Publish_status = new Property(12, Integer.class, "publish_status", false, "PUBLISH_STATUS");
        public final static Property Is_delete = new Property(13, Integer.class, "is_delete", false, "IS_DELETE");
        public final static Property Option_title_str = new Property(14, String.class, "option_title_str", false, "OPTION_TITLE_STR");
        public final static Property Form_rule_str = new Property(15, String.class, "form_rule_str", false, "FORM_RULE_STR");
    }


    /**
     * Builds the DAO from its configuration only; the second form also links it to the session
     * that created it.
     */
    public DBPositionDao(DaoConfig config) {
        super(config);
    }
    
    public DBPositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table is already there; true makes a
        // repeated call a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY makes the id the SQLite row id, so an insert that leaves it
        // unbound gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "'DBPOSITION' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'CATEGORY_ID' TEXT," + // 2: category_id
                "'DEPARTMENT_ID' INTEGER," + // 3: department_id
                "'RECRUIT_NUM' INTEGER," + // 4: recruit_num
                "'SALARY_RANGE' INTEGER," + // 5: salary_range
                "'TEMPLATE_ID' INTEGER," + // 6: template_id
                "'DESCRIPTION' TEXT," + // 7: description
                "'SHARE_URL' TEXT," + // 8: share_url
                "'CUSTOM_FIELDS_STR' TEXT," + // 9: custom_fields_str
                "'INTERVIEW_PROCESS_STR' TEXT," + // 10: interview_process_str
                "'PUBLISH_TIME' INTEGER," + // 11: publish_time
                "'PUBLISH_STATUS' INTEGER," + // 12: publish_status
                "'IS_DELETE' INTEGER," + // 13: is_delete
                "'OPTION_TITLE_STR' TEXT," + // 14: option_title_str
                "'FORM_RULE_STR' TEXT);"); // 15: form_rule_str
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true lets this run when the table is missing, as the upgrade path in DaoMaster
        // relies on.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBPOSITION'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBPosition entity) {
        // The statement is reused across entities, so old values are cleared first; any field
        // skipped below because it is null stays unbound and is written as NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above the Property ordinal: id (ordinal 0) goes to index
        // 1, form_rule_str (ordinal 15) to index 16.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(3, category_id);
        }
 
        Long department_id = entity.getDepartment_id();
        if (department_id != null) {
            stmt.bindLong(4, department_id);
        }
 
        Integer recruit_num = entity.getRecruit_num();
        if (recruit_num != null) {
            // Integer fields are widened to long for binding and read back with getInt in
            // readEntity.
            stmt.bindLong(5, recruit_num);
        }
 
        Integer salary_range = entity.getSalary_range();
        if (salary_range != null) {
            stmt.bindLong(6, salary_range);
        }
 
        Integer template_id = entity.getTemplate_id();
        if (template_id != null) {
            stmt.bindLong(7, template_id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(9, share_url);
        }
 
        String custom_fields_str = entity.getCustom_fields_str();
        if (custom_fields_str != null) {
            stmt.bindString(10, custom_fields_str);
        }
 
        String interview_process_str = entity.getInterview_process_str();
        if (interview_process_str != null) {
            stmt.bindString(11, interview_process_str);
        }
 
        Long publish_time = entity.getPublish_time();
        if (publish_time != null) {
            stmt.bindLong(12, publish_time);
        }
 
        Integer publish_status = entity.getPublish_status();
        if (publish_status != null) {
            stmt.bindLong(13, publish_status);
        }
 
        Integer is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(14, is_delete);
        }
 
        String option_title_str = entity.getOption_title_str();
        if (option_title_str != null) {
            stmt.bindString(15, option_title_str);
        }
 
        String form_rule_str = entity.getForm_rule_str();
        if (form_rule_str != null) {
            stmt.bindString(16, form_rule_str);
        }
    }

    @Override
    public Long getKey(DBPosition entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true so the base DAO allows updates of stored DBPosition entities.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the ID column at the given offset is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public DBPosition readEntity(Cursor cursor, int offset) {
        // A fresh entity is filled by the three-argument overload, so both reads share one column
        // mapping.
        DBPosition entity = new DBPosition();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBPosition entity, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code can read
        // rows whose first columns belong to something else; with offset 3, name comes from column
        // 4 and form_rule_str from column 18. Each NULL column becomes a null field instead of a 0
        // or empty default.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDepartment_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // recruit_num, salary_range and template_id come back as Integer through getInt, while
        // department_id and publish_time keep full long width through getLong.
        entity.setRecruit_num(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSalary_range(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTemplate_id(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShare_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCustom_fields_str(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInterview_process_str(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPublish_time(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPublish_status(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIs_delete(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setOption_title_str(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setForm_rule_str(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected Long updateKeyAfterInsert(DBPosition entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it back lets the entity be found or
        // updated by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
}
