/*
 * Maps DBCommonFilter entities to and from rows of the DBCOMMON_FILTER SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long ID. createTable and dropTable handle the
 * schema, bindValues and the two readEntity methods convert between entity fields and table
 * columns, and updateKeyAfterInsert stores the row id SQLite assigned. The eleven columns keep one
 * order across the Properties ordinals, the CREATE TABLE list, the 1-based bind indexes and the
 * 0-based cursor offsets, which must change together. Booleans are stored as INTEGER 1 or 0, and
 * null fields stay NULL both ways.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBCommonFilter;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBCOMMON_FILTER".
*/
public class DBCommonFilterDao extends AbstractDao<DBCommonFilter, Long> {

    public static final String TABLENAME = "DBCOMMON_FILTER";

    /**
     * Properties of entity DBCommonFilter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 10 equal cursor offsets and are one less than the bind index. Id alone is
         * flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Module = new Property(1, Integer.class, "module", false, "MODULE");
        public final static Property Filter_module = new Property(2, Integer.class, "filter_module", false, "FILTER_MODULE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Can_edit = new Property(4, Boolean.class, "can_edit", false, "CAN_EDIT");
        public final static Property Is_default = new Property(5, Boolean.class, "is_default", false, "IS_DEFAULT");
        /**
         * The column is named ORDER, an SQL keyword; createTable quotes it as 'ORDER' so the
         * statement parses, and raw SQL naming this column has to quote it as well.
         */
        public final static Property Order = new Property(6, Integer.class, "order", false, "ORDER");
        public final static Property Insert_time = new Property(7, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Is_delete = new Property(8, Boolean.class, "is_delete", false, "IS_DELETE");
        public final static Property Is_system = new Property(9, Boolean.class, "is_system", false, "IS_SYSTEM");
        /**
         * Stored as TEXT and copied unchanged; its contents are not interpreted here.
         */
        public final static Property ConditionsString = new Property(10, String.class, "conditionsString", false, "CONDITIONS_STRING");
    }


    public DBCommonFilterDao(DaoConfig config) {
        super(config);
    }
    
    public DBCommonFilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY is the rowid alias, so leaving it NULL on insert lets SQLite
        // assign one. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'DBCOMMON_FILTER' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'MODULE' INTEGER," + // 1: module
                "'FILTER_MODULE' INTEGER," + // 2: filter_module
                "'TITLE' TEXT," + // 3: title
                "'CAN_EDIT' INTEGER," + // 4: can_edit
                "'IS_DEFAULT' INTEGER," + // 5: is_default
                "'ORDER' INTEGER," + // 6: order
                "'INSERT_TIME' INTEGER," + // 7: insert_time
                "'IS_DELETE' INTEGER," + // 8: is_delete
                "'IS_SYSTEM' INTEGER," + // 9: is_system
                "'CONDITIONS_STRING' TEXT);"); // 10: conditionsString
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBCOMMON_FILTER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBCommonFilter entity) {
        // Resets every parameter to NULL so values bound for a previously inserted entity do not
        // leak into fields skipped below as null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer module = entity.getModule();
        if (module != null) {
            stmt.bindLong(2, module);
        }
 
        Integer filter_module = entity.getFilter_module();
        if (filter_module != null) {
            stmt.bindLong(3, filter_module);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Boolean can_edit = entity.getCan_edit();
        if (can_edit != null) {
            // true binds 1 and false binds 0; the readers treat any nonzero value as true.
            stmt.bindLong(5, can_edit ? 1L: 0L);
        }
 
        Boolean is_default = entity.getIs_default();
        if (is_default != null) {
            stmt.bindLong(6, is_default ? 1L: 0L);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(7, order);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(8, insert_time);
        }
 
        Boolean is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(9, is_delete ? 1L: 0L);
        }
 
        Boolean is_system = entity.getIs_system();
        if (is_system != null) {
            stmt.bindLong(10, is_system ? 1L: 0L);
        }
 
        String conditionsString = entity.getConditionsString();
        if (conditionsString != null) {
            stmt.bindString(11, conditionsString);
        }
    }

    @Override
    public Long getKey(DBCommonFilter entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; a NULL ID comes back as null
        // because isNull is checked before getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBCommonFilter readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 10; can_edit, is_default, is_delete and
        // is_system are read with getShort and compared with 0.
        DBCommonFilter entity = new DBCommonFilter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // module
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // filter_module
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // can_edit
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // is_default
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // order
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // insert_time
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // is_delete
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // is_system
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // conditionsString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBCommonFilter entity, int offset) {
        // Overwrites every field of the given entity, setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModule(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFilter_module(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCan_edit(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIs_default(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setInsert_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIs_delete(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIs_system(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setConditionsString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected Long updateKeyAfterInsert(DBCommonFilter entity, long rowId) {
        // Since ID is the rowid alias, rowId is the stored ID; for example, an entity inserted
        // with a null id that gets rowid 7 ends up with getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    

}
