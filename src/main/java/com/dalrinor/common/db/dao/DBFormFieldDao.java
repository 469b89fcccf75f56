/*
 * Maps DBFormField objects to rows of the SQLite table DBFORM_FIELD and back again for greenDAO's
 * AbstractDao. Properties gives each of the 49 columns an ordinal, a Java property name and a
 * column name. createTable declares the columns in that same order, bindValues writes entity
 * fields into statement slots numbered ordinal plus one, and both readEntity methods read cursor
 * columns at offset plus ordinal. Those four places must stay in step, or values land in the wrong
 * column or field. After an insert, updateKeyAfterInsert copies the new row id back into the
 * entity's id.
 */
package com.dalrinor.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.common.db.bean.DBFormField;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DBFORM_FIELD.
*/
public class DBFormFieldDao extends AbstractDao<DBFormField, Long> {

    /**
     * Table name exposed to greenDAO; createTable and dropTable write the same name as a quoted
     * literal, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "DBFORM_FIELD";

    /**
     * Properties of entity DBFormField.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties{
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name. Ordinal 0 is the key: it is read at cursor offset + 0 and bound at
         * statement slot 1. Its type is primitive long, so the key has no null case.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Comment = new Property(2, String.class, "comment", false, "COMMENT");
        /**
         * Boxed Integer, unlike the key, so an unset value is stored as SQL NULL rather than 0.
         * The same holds for every Integer and Long property below.
         */
        public final static Property Is_must = new Property(3, Integer.class, "is_must", false, "IS_MUST");
        public final static Property Input_tips = new Property(4, String.class, "input_tips", false, "INPUT_TIPS");
        public final static Property Default_value = new Property(5, String.class, "default_value", false, "DEFAULT_VALUE");
        public final static Property Unit = new Property(6, String.class, "unit", false, "UNIT");
        public final static Property Position = new Property(7, String.class, "position", false, "POSITION");
        public final static Property Is_readonly = new Property(8, Integer.class, "is_readonly", false, "IS_READONLY");
        public final static Property Input_size = new Property(9, Integer.class, "input_size", false, "INPUT_SIZE");
        /**
         * The property name is settingStr, but the column name splits the camel case into
         * SETTING_STR. Queries must use this Property's column name, not the Java name.
         */
        public final static Property SettingStr = new Property(10, String.class, "settingStr", false, "SETTING_STR");
        public final static Property Field_type = new Property(11, String.class, "field_type", false, "FIELD_TYPE");
        public final static Property Field_name = new Property(12, String.class, "field_name", false, "FIELD_NAME");
        /**
         * Long id of another row, but the table declares no foreign-key constraint on FORM_ID. Any
         * value, including one with no matching row, is accepted.
         */
        public final static Property Form_id = new Property(13, Long.class, "form_id", false, "FORM_ID");
        public final static Property Is_unique = new Property(14, Integer.class, "is_unique", false, "IS_UNIQUE");
        public final static Property Validate_format = new Property(15, String.class, "validate_format", false, "VALIDATE_FORMAT");
        public final static Property Table_name = new Property(16, String.class, "table_name", false, "TABLE_NAME");
        public final static Property Is_delete = new Property(17, Integer.class, "is_delete", false, "IS_DELETE");
        /**
         * ORDER is an SQL keyword. createTable wraps every column name in single quotes, which
         * lets SQLite take it as a column name. Any hand-written SQL that names this column needs
         * the same quoting.
         */
        public final static Property Order = new Property(18, Integer.class, "order", false, "ORDER");
        public final static Property Is_system = new Property(19, Integer.class, "is_system", false, "IS_SYSTEM");
        public final static Property Is_choose = new Property(20, Integer.class, "is_choose", false, "IS_CHOOSE");
        /**
         * Time values such as this one are Long and stored in INTEGER columns; the code places no
         * unit or range on them.
         */
        public final static Property Delete_time = new Property(21, Long.class, "delete_time", false, "DELETE_TIME");
        public final static Property Is_search = new Property(22, Integer.class, "is_search", false, "IS_SEARCH");
        public final static Property Is_trim = new Property(23, Integer.class, "is_trim", false, "IS_TRIM");
        public final static Property Title_align = new Property(24, Integer.class, "title_align", false, "TITLE_ALIGN");
        public final static Property Content_align = new Property(25, Integer.class, "content_align", false, "CONTENT_ALIGN");
        public final static Property File_size = new Property(26, Integer.class, "file_size", false, "FILE_SIZE");
        public final static Property Is_half = new Property(27, Integer.class, "is_half", false, "IS_HALF");
        public final static Property Is_uppercase = new Property(28, Integer.class, "is_uppercase", false, "IS_UPPERCASE");
        public final static Property Update_uid = new Property(29, Integer.class, "update_uid", false, "UPDATE_UID");
        public final static Property Update_time = new Property(30, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Create_uid = new Property(31, Integer.class, "create_uid", false, "CREATE_UID");
        public final static Property Insert_time = new Property(32, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Max_length = new Property(33, Integer.class, "max_length", false, "MAX_LENGTH");
        public final static Property Display_format = new Property(34, String.class, "display_format", false, "DISPLAY_FORMAT");
        public final static Property Min_value = new Property(35, String.class, "min_value", false, "MIN_VALUE");
        public final static Property Max_value = new Property(36, String.class, "max_value", false, "MAX_VALUE");
        public final static Property Is_display = new Property(37, Integer.class, "is_display", false, "IS_DISPLAY");
        public final static Property Action_type = new Property(38, Integer.class, "action_type", false, "ACTION_TYPE");
        public final static Property Action_time = new Property(39, Long.class, "action_time", false, "ACTION_TIME");
        public final static Property Can_import = new Property(40, Integer.class, "can_import", false, "CAN_IMPORT");
        /**
         * Same shape as Form_id: a nullable Long with no constraint linking it to another row's
         * ID.
         */
        public final static Property Parent_field_id = new Property(41, Long.class, "parent_field_id", false, "PARENT_FIELD_ID");
        public final static Property Delete_uid = new Property(42, Long.class, "delete_uid", false, "DELETE_UID");
        public final static Property Company_id = new Property(43, Long.class, "company_id", false, "COMPANY_ID");
        public final static Property File_num = new Property(44, Integer.class, "file_num", false, "FILE_NUM");
        public final static Property Max_count = new Property(45, Integer.class, "max_count", false, "MAX_COUNT");
        /**
         * The last three ordinals, 46 to 48, are plain TEXT columns. Adding a column after them
         * needs a new ordinal 49, a new column at the end of createTable, a bind at slot 50 and a
         * read at offset + 49.
         */
        public final static Property OptionString = new Property(46, String.class, "optionString", false, "OPTION_STRING");
        public final static Property SubfieldString = new Property(47, String.class, "subfieldString", false, "SUBFIELD_STRING");
        public final static Property StaringCommentString = new Property(48, String.class, "staringCommentString", false, "STARING_COMMENT_STRING");
    };


    /**
     * Builds the DAO from a config alone, with no session passed to AbstractDao.
     */
    public DBFormFieldDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both config and session to AbstractDao, which keeps the session for the DAO's later
     * operations.
     */
    public DBFormFieldDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the prefix is "IF NOT EXISTS ", so calling this on an existing
        // table does nothing. With false it is empty, and SQLite fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order to match Properties. ID is declared INTEGER PRIMARY
        // KEY, which in SQLite makes it an alias of the rowid. That is why the row id returned by
        // an insert is the ID value. No other column has a NOT NULL, UNIQUE or DEFAULT clause, so
        // any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "'DBFORM_FIELD' (" +
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'COMMENT' TEXT," + // 2: comment
                "'IS_MUST' INTEGER," + // 3: is_must
                "'INPUT_TIPS' TEXT," + // 4: input_tips
                "'DEFAULT_VALUE' TEXT," + // 5: default_value
                "'UNIT' TEXT," + // 6: unit
                "'POSITION' TEXT," + // 7: position
                "'IS_READONLY' INTEGER," + // 8: is_readonly
                "'INPUT_SIZE' INTEGER," + // 9: input_size
                "'SETTING_STR' TEXT," + // 10: settingStr
                "'FIELD_TYPE' TEXT," + // 11: field_type
                "'FIELD_NAME' TEXT," + // 12: field_name
                "'FORM_ID' INTEGER," + // 13: form_id
                "'IS_UNIQUE' INTEGER," + // 14: is_unique
                "'VALIDATE_FORMAT' TEXT," + // 15: validate_format
                "'TABLE_NAME' TEXT," + // 16: table_name
                "'IS_DELETE' INTEGER," + // 17: is_delete
                "'ORDER' INTEGER," + // 18: order
                "'IS_SYSTEM' INTEGER," + // 19: is_system
                "'IS_CHOOSE' INTEGER," + // 20: is_choose
                "'DELETE_TIME' INTEGER," + // 21: delete_time
                "'IS_SEARCH' INTEGER," + // 22: is_search
                "'IS_TRIM' INTEGER," + // 23: is_trim
                "'TITLE_ALIGN' INTEGER," + // 24: title_align
                "'CONTENT_ALIGN' INTEGER," + // 25: content_align
                "'FILE_SIZE' INTEGER," + // 26: file_size
                "'IS_HALF' INTEGER," + // 27: is_half
                "'IS_UPPERCASE' INTEGER," + // 28: is_uppercase
                "'UPDATE_UID' INTEGER," + // 29: update_uid
                "'UPDATE_TIME' INTEGER," + // 30: update_time
                "'CREATE_UID' INTEGER," + // 31: create_uid
                "'INSERT_TIME' INTEGER," + // 32: insert_time
                "'MAX_LENGTH' INTEGER," + // 33: max_length
                "'DISPLAY_FORMAT' TEXT," + // 34: display_format
                "'MIN_VALUE' TEXT," + // 35: min_value
                "'MAX_VALUE' TEXT," + // 36: max_value
                "'IS_DISPLAY' INTEGER," + // 37: is_display
                "'ACTION_TYPE' INTEGER," + // 38: action_type
                "'ACTION_TIME' INTEGER," + // 39: action_time
                "'CAN_IMPORT' INTEGER," + // 40: can_import
                "'PARENT_FIELD_ID' INTEGER," + // 41: parent_field_id
                "'DELETE_UID' INTEGER," + // 42: delete_uid
                "'COMPANY_ID' INTEGER," + // 43: company_id
                "'FILE_NUM' INTEGER," + // 44: file_num
                "'MAX_COUNT' INTEGER," + // 45: max_count
                "'OPTION_STRING' TEXT," + // 46: optionString
                "'SUBFIELD_STRING' TEXT," + // 47: subfieldString
                "'STARING_COMMENT_STRING' TEXT);"); // 48: staringCommentString
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS 'DBFORM_FIELD', which is a no-op
        // when the table is missing. Without it, SQLite fails on a missing table. All rows are
        // lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBFORM_FIELD'";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Each field goes to slot ordinal + 1,
     * because SQLiteStatement bind indexes start at 1 while Property ordinals start at 0. A null
     * field is not bound at all, so its slot stays NULL after the clear below.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBFormField entity) {
        // A compiled statement can be reused for many entities. Since null fields are skipped
        // rather than bound as NULL, clearing first stops a slot from keeping the previous
        // entity's value. Without this, a null title after a non-null one would silently write the
        // old title.
        stmt.clearBindings();
 
        // The key goes in slot 1 with no null check, matching the primitive long type of the Id
        // property.
        stmt.bindLong(1, entity.getId());
 
        // Example: a title of "Name" is bound at slot 2, column TITLE. A null title leaves slot 2
        // unbound, so TITLE is written as NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
 
        // Integer values are widened to long by bindLong. SQLite stores them in the INTEGER
        // column, and readEntity reads them back with getInt.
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
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(8, position);
        }
 
        Integer is_readonly = entity.getIs_readonly();
        if (is_readonly != null) {
            stmt.bindLong(9, is_readonly);
        }
 
        Integer input_size = entity.getInput_size();
        if (input_size != null) {
            stmt.bindLong(10, input_size);
        }
 
        String settingStr = entity.getSettingStr();
        if (settingStr != null) {
            stmt.bindString(11, settingStr);
        }
 
        String field_type = entity.getField_type();
        if (field_type != null) {
            stmt.bindString(12, field_type);
        }
 
        String field_name = entity.getField_name();
        if (field_name != null) {
            stmt.bindString(13, field_name);
        }
 
        // Long fields use bindLong directly. A null Long is skipped like every other nullable
        // field, so FORM_ID becomes NULL.
        Long form_id = entity.getForm_id();
        if (form_id != null) {
            stmt.bindLong(14, form_id);
        }
 
        Integer is_unique = entity.getIs_unique();
        if (is_unique != null) {
            stmt.bindLong(15, is_unique);
        }
 
        String validate_format = entity.getValidate_format();
        if (validate_format != null) {
            stmt.bindString(16, validate_format);
        }
 
        String table_name = entity.getTable_name();
        if (table_name != null) {
            stmt.bindString(17, table_name);
        }
 
        Integer is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(18, is_delete);
        }
 
        // Slot 19 is column ORDER, ordinal 18. The offset between slot and ordinal is the same for
        // every field, so an insertion in the middle shifts all later slots.
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(19, order);
        }
 
        Integer is_system = entity.getIs_system();
        if (is_system != null) {
            stmt.bindLong(20, is_system);
        }
 
        Integer is_choose = entity.getIs_choose();
        if (is_choose != null) {
            stmt.bindLong(21, is_choose);
        }
 
        Long delete_time = entity.getDelete_time();
        if (delete_time != null) {
            stmt.bindLong(22, delete_time);
        }
 
        Integer is_search = entity.getIs_search();
        if (is_search != null) {
            stmt.bindLong(23, is_search);
        }
 
        Integer is_trim = entity.getIs_trim();
        if (is_trim != null) {
            stmt.bindLong(24, is_trim);
        }
 
        Integer title_align = entity.getTitle_align();
        if (title_align != null) {
            stmt.bindLong(25, title_align);
        }
 
        Integer content_align = entity.getContent_align();
        if (content_align != null) {
            stmt.bindLong(26, content_align);
        }
 
        Integer file_size = entity.getFile_size();
        if (file_size != null) {
            stmt.bindLong(27, file_size);
        }
 
        Integer is_half = entity.getIs_half();
        if (is_half != null) {
            stmt.bindLong(28, is_half);
        }
 
        Integer is_uppercase = entity.getIs_uppercase();
        if (is_uppercase != null) {
            stmt.bindLong(29, is_uppercase);
        }
 
        Integer update_uid = entity.getUpdate_uid();
        if (update_uid != null) {
            stmt.bindLong(30, update_uid);
        }
 
        // UPDATE_TIME at slot 31, ordinal 30. Any long value is stored unchanged; no check is made
        // on its range.
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(31, update_time);
        }
 
        Integer create_uid = entity.getCreate_uid();
        if (create_uid != null) {
            stmt.bindLong(32, create_uid);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(33, insert_time);
        }
 
        Integer max_length = entity.getMax_length();
        if (max_length != null) {
            stmt.bindLong(34, max_length);
        }
 
        String display_format = entity.getDisplay_format();
        if (display_format != null) {
            stmt.bindString(35, display_format);
        }
 
        String min_value = entity.getMin_value();
        if (min_value != null) {
            stmt.bindString(36, min_value);
        }
 
        String max_value = entity.getMax_value();
        if (max_value != null) {
            stmt.bindString(37, max_value);
        }
 
        Integer is_display = entity.getIs_display();
        if (is_display != null) {
            stmt.bindLong(38, is_display);
        }
 
        Integer action_type = entity.getAction_type();
        if (action_type != null) {
            stmt.bindLong(39, action_type);
        }
 
        Long action_time = entity.getAction_time();
        if (action_time != null) {
            stmt.bindLong(40, action_time);
        }
 
        Integer can_import = entity.getCan_import();
        if (can_import != null) {
            stmt.bindLong(41, can_import);
        }
 
        Long parent_field_id = entity.getParent_field_id();
        if (parent_field_id != null) {
            stmt.bindLong(42, parent_field_id);
        }
 
        Long delete_uid = entity.getDelete_uid();
        if (delete_uid != null) {
            stmt.bindLong(43, delete_uid);
        }
 
        Long company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindLong(44, company_id);
        }
 
        Integer file_num = entity.getFile_num();
        if (file_num != null) {
            stmt.bindLong(45, file_num);
        }
 
        Integer max_count = entity.getMax_count();
        if (max_count != null) {
            stmt.bindLong(46, max_count);
        }
 
        String optionString = entity.getOptionString();
        if (optionString != null) {
            stmt.bindString(47, optionString);
        }
 
        String subfieldString = entity.getSubfieldString();
        if (subfieldString != null) {
            stmt.bindString(48, subfieldString);
        }
 
        // Slot 49 is the last one and matches ordinal 48, the last column in createTable. The
        // statement therefore has 49 parameters.
        String staringCommentString = entity.getStaringCommentString();
        if (staringCommentString != null) {
            stmt.bindString(49, staringCommentString);
        }
    }

    /**
     * Returns the entity's id as the greenDAO key, or null when the entity itself is null, so
     * callers can ask for a key without checking for null first.
     */
    @Override
    public Long getKey(DBFormField entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads the key as a long from the first column of the entity's block of columns. offset is
     * where that block starts in the cursor row, so the same code works when other columns come
     * first.
     */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // getLong is used without an isNull check, because ID is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    
    
    /**
     * Builds a new entity from one cursor row, taking column offset + n for ordinal n, in the same
     * order as the DBFormField constructor arguments.
     */
    @Override
    public DBFormField readEntity(Cursor cursor, int offset) {
        // Every column except id first checks isNull, so a NULL cell yields a null field instead
        // of a number. Example: with offset 5, is_must is read from cursor column 8 and title from
        // column 6. A NULL in column 8 makes is_must null.
        DBFormField entity = new DBFormField(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // comment
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // is_must
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // input_tips
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // default_value
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unit
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // position
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // is_readonly
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // input_size
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // settingStr
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // field_type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // field_name
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // form_id
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // is_unique
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // validate_format
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // table_name
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // is_delete
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // order
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // is_system
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // is_choose
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // delete_time
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // is_search
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // is_trim
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // title_align
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // content_align
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // file_size
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // is_half
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // is_uppercase
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // update_uid
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // update_time
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // create_uid
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // insert_time
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // max_length
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // display_format
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // min_value
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // max_value
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // is_display
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // action_type
            cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39), // action_time
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // can_import
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // parent_field_id
            cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42), // delete_uid
            cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43), // company_id
            cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44), // file_num
            cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // max_count
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // optionString
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // subfieldString
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48) // staringCommentString
        );
        // The new entity's id matches the row's ID, so it can be passed back to bindValues or used
        // with getKey as is.
        return entity;
    }
     
    /**
     * Refills an existing entity in place, with the same column-to-field mapping and null handling
     * as the constructor path above. Every field is overwritten, including with null where the
     * cell is NULL, so no value from before the call survives.
     */
    @Override
    public void readEntity(Cursor cursor, DBFormField entity, int offset) {
        // The id is set without a null check, matching the NOT NULL key column.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_must(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setInput_tips(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDefault_value(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPosition(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_readonly(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setInput_size(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSettingStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setField_type(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setField_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setForm_id(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setIs_unique(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setValidate_format(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTable_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIs_delete(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setOrder(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setIs_system(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIs_choose(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setDelete_time(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setIs_search(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setIs_trim(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setTitle_align(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setContent_align(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setFile_size(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setIs_half(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setIs_uppercase(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setUpdate_uid(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setUpdate_time(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setCreate_uid(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setInsert_time(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setMax_length(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setDisplay_format(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMin_value(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setMax_value(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setIs_display(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setAction_type(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setAction_time(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setCan_import(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setParent_field_id(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setDelete_uid(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
        entity.setCompany_id(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setFile_num(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
        entity.setMax_count(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setOptionString(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setSubfieldString(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // The last column, offset + 48, is read into staringCommentString. This must stay in step
        // with slot 49 in bindValues and the last column in createTable.
        entity.setStaringCommentString(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
     }
    
    /**
     * Called after an insert with the row id SQLite returned.
     */
    @Override
    protected Long updateKeyAfterInsert(DBFormField entity, long rowId) {
        // Because ID aliases the rowid, the returned rowId is the stored ID. Example: if the
        // insert yields row 42, the entity's id becomes 42 and getKey returns 42.
        entity.setId(rowId);
        // Returns the same value as the key, so the caller can use it without reading it back from
        // the entity.
        return rowId;
    }
    
    /**
     * Tells AbstractDao that entities of this type can be updated after they are read or inserted.
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true for every entity; there is no per-entity or per-field exception.
        return true;
    }
    
}
