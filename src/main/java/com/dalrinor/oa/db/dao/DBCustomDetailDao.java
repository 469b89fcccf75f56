package com.dalrinor.oa.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.oa.db.bean.DBCustomDetail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBCUSTOM_DETAIL".
*/
public class DBCustomDetailDao extends AbstractDao<DBCustomDetail, Long> {

    public static final String TABLENAME = "DBCUSTOM_DETAIL";

    /**
     * Properties of entity DBCustomDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Comment = new Property(2, String.class, "comment", false, "COMMENT");
        public final static Property Is_must = new Property(3, Integer.class, "is_must", false, "IS_MUST");
        public final static Property Input_tips = new Property(4, String.class, "input_tips", false, "INPUT_TIPS");
        public final static Property Default_value = new Property(5, String.class, "default_value", false, "DEFAULT_VALUE");
        public final static Property Unit = new Property(6, String.class, "unit", false, "UNIT");
        public final static Property Is_readonly = new Property(7, Integer.class, "is_readonly", false, "IS_READONLY");
        public final static Property Input_size = new Property(8, Integer.class, "input_size", false, "INPUT_SIZE");
        public final static Property Field_type = new Property(9, String.class, "field_type", false, "FIELD_TYPE");
        public final static Property Field_name = new Property(10, String.class, "field_name", false, "FIELD_NAME");
        public final static Property Is_unique = new Property(11, Integer.class, "is_unique", false, "IS_UNIQUE");
        public final static Property Validate_format = new Property(12, String.class, "validate_format", false, "VALIDATE_FORMAT");
        public final static Property Is_system = new Property(13, Integer.class, "is_system", false, "IS_SYSTEM");
        public final static Property Max_length = new Property(14, Integer.class, "max_length", false, "MAX_LENGTH");
        public final static Property Is_display = new Property(15, Integer.class, "is_display", false, "IS_DISPLAY");
        public final static Property Order = new Property(16, Integer.class, "order", false, "ORDER");
        public final static Property Display_format = new Property(17, String.class, "display_format", false, "DISPLAY_FORMAT");
        public final static Property Max_value = new Property(18, Integer.class, "max_value", false, "MAX_VALUE");
        public final static Property Min_value = new Property(19, Integer.class, "min_value", false, "MIN_VALUE");
        public final static Property OptionsString = new Property(20, String.class, "optionsString", false, "OPTIONS_STRING");
        public final static Property SubfieldsString = new Property(21, String.class, "subfieldsString", false, "SUBFIELDS_STRING");
        public final static Property Parent_id = new Property(22, Long.class, "parent_id", false, "PARENT_ID");
    };


    public DBCustomDetailDao(DaoConfig config) {
        super(config);
    }
    
    public DBCustomDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBCUSTOM_DETAIL' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'COMMENT' TEXT," + // 2: comment
                "'IS_MUST' INTEGER," + // 3: is_must
                "'INPUT_TIPS' TEXT," + // 4: input_tips
                "'DEFAULT_VALUE' TEXT," + // 5: default_value
                "'UNIT' TEXT," + // 6: unit
                "'IS_READONLY' INTEGER," + // 7: is_readonly
                "'INPUT_SIZE' INTEGER," + // 8: input_size
                "'FIELD_TYPE' TEXT," + // 9: field_type
                "'FIELD_NAME' TEXT," + // 10: field_name
                "'IS_UNIQUE' INTEGER," + // 11: is_unique
                "'VALIDATE_FORMAT' TEXT," + // 12: validate_format
                "'IS_SYSTEM' INTEGER," + // 13: is_system
                "'MAX_LENGTH' INTEGER," + // 14: max_length
                "'IS_DISPLAY' INTEGER," + // 15: is_display
                "'ORDER' INTEGER," + // 16: order
                "'DISPLAY_FORMAT' TEXT," + // 17: display_format
                "'MAX_VALUE' INTEGER," + // 18: max_value
                "'MIN_VALUE' INTEGER," + // 19: min_value
                "'OPTIONS_STRING' TEXT," + // 20: optionsString
                "'SUBFIELDS_STRING' TEXT," + // 21: subfieldsString
                "'PARENT_ID' INTEGER);"); // 22: parent_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBCUSTOM_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBCustomDetail entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
 
        Integer is_must = entity.getIs_must();
        if (is_must != null) {
            stmt.bindLong(4, is_must);
        }
 
        String input_tips = entity.getInput_tips();
        if (input_tips != null) {
            stmt.bindString(5, input_tips);
        }
 
        String default_value = entity.getDefault_value();
        if (default_value != null) {
            stmt.bindString(6, default_value);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(7, unit);
        }
 
        Integer is_readonly = entity.getIs_readonly();
        if (is_readonly != null) {
            stmt.bindLong(8, is_readonly);
        }
 
        Integer input_size = entity.getInput_size();
        if (input_size != null) {
            stmt.bindLong(9, input_size);
        }
 
        String field_type = entity.getField_type();
        if (field_type != null) {
            stmt.bindString(10, field_type);
        }
 
        String field_name = entity.getField_name();
        if (field_name != null) {
            stmt.bindString(11, field_name);
        }
 
        Integer is_unique = entity.getIs_unique();
        if (is_unique != null) {
            stmt.bindLong(12, is_unique);
        }
 
        String validate_format = entity.getValidate_format();
        if (validate_format != null) {
            stmt.bindString(13, validate_format);
        }
 
        Integer is_system = entity.getIs_system();
        if (is_system != null) {
            stmt.bindLong(14, is_system);
        }
 
        Integer max_length = entity.getMax_length();
        if (max_length != null) {
            stmt.bindLong(15, max_length);
        }
 
        Integer is_display = entity.getIs_display();
        if (is_display != null) {
            stmt.bindLong(16, is_display);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(17, order);
        }
 
        String display_format = entity.getDisplay_format();
        if (display_format != null) {
            stmt.bindString(18, display_format);
        }
 
        Integer max_value = entity.getMax_value();
        if (max_value != null) {
            stmt.bindLong(19, max_value);
        }
 
        Integer min_value = entity.getMin_value();
        if (min_value != null) {
            stmt.bindLong(20, min_value);
        }
 
        String optionsString = entity.getOptionsString();
        if (optionsString != null) {
            stmt.bindString(21, optionsString);
        }
 
        String subfieldsString = entity.getSubfieldsString();
        if (subfieldsString != null) {
            stmt.bindString(22, subfieldsString);
        }
 
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(23, parent_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBCustomDetail readEntity(Cursor cursor, int offset) {
        DBCustomDetail entity = new DBCustomDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCustomDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_must(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setInput_tips(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDefault_value(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_readonly(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setInput_size(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setField_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setField_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_unique(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setValidate_format(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIs_system(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setMax_length(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIs_display(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setOrder(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setDisplay_format(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMax_value(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setMin_value(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setOptionsString(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSubfieldsString(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setParent_id(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBCustomDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBCustomDetail entity) {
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
