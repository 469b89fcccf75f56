/*
 * Maps DBDepartment objects to rows of the DBDEPARTMENT SQLite table for greenDAO. The static
 * createTable and dropTable set up or remove the table and its two indexes. The instance methods
 * are callbacks that the AbstractDao base calls: bindValues fills an insert or update statement
 * from an entity, readKey and readEntity turn a cursor row back into a key or entity, and
 * updateKeyAfterInsert stores the new row id. All of them rely on the same ten-column order, with
 * ID first.
 */
package com.dalrinor.user.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.user.model.database.entity.DBDepartment;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBDepartmentDao extends AbstractDao<DBDepartment, Long> {

    /**
     * Matches the table name written literally into the SQL of createTable, dropTable and the
     * index statements.
     */
    public static final String TABLENAME = "DBDEPARTMENT";

    /**
     * Properties of entity DBDepartment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset used in
         * readEntity, and one less than the bind position in bindValues. Only Id is flagged as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Company_id = new Property(1, Long.class, "company_id", false, "COMPANY_ID");
        public final static Property Dept_name = new Property(2, String.class, "dept_name", false, "DEPT_NAME");
        public final static Property Main_id = new Property(3, Long.class, "main_id", false, "MAIN_ID");
        public final static Property Dept_order = new Property(4, Integer.class, "dept_order", false, "DEPT_ORDER");
        public final static Property System_type = new Property(5, Integer.class, "system_type", false, "SYSTEM_TYPE");
        public final static Property Managers = new Property(6, String.class, "managers", false, "MANAGERS");
        public final static Property Is_delete = new Property(7, Integer.class, "is_delete", false, "IS_DELETE");
        public final static Property Insert_time = new Property(8, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Total = new Property(9, Integer.class, "total", false, "TOTAL");
    }


    public DBDepartmentDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession to the base class; the one-argument constructor leaves it out.
     */
    public DBDepartmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, "IF NOT EXISTS " goes into the table and both index statements,
        // so running createTable against an existing schema does nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY, which in SQLite makes it the rowid. An insert with ID left
        // NULL gets a key from SQLite, and updateKeyAfterInsert later copies that key back.
        db.execSQL("CREATE TABLE " + constraint + "'DBDEPARTMENT' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'COMPANY_ID' INTEGER," + // 1: company_id
                "'DEPT_NAME' TEXT," + // 2: dept_name
                "'MAIN_ID' INTEGER," + // 3: main_id
                "'DEPT_ORDER' INTEGER," + // 4: dept_order
                "'SYSTEM_TYPE' INTEGER," + // 5: system_type
                "'MANAGERS' TEXT," + // 6: managers
                "'IS_DELETE' INTEGER," + // 7: is_delete
                "'INSERT_TIME' INTEGER," + // 8: insert_time
                "'TOTAL' INTEGER);"); // 9: total
        // The indexes reference the table, so they must be created after it; they serve lookups by
        // DEPT_NAME and MAIN_ID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBDEPARTMENT_DEPT_NAME ON DBDEPARTMENT" + " (DEPT_NAME);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBDEPARTMENT_MAIN_ID ON DBDEPARTMENT" + " (MAIN_ID);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws. SQLite removes the table's indexes
        // along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBDEPARTMENT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBDepartment entity) {
        // Clearing resets every parameter to NULL first, so a null field is written as NULL and
        // not as a value left over from an earlier binding of this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Bind positions are 1-based, one above the Property ordinal: id goes to 1 and total to
        // 10. A null id leaves ID NULL so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindLong(2, company_id);
        }

        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(3, dept_name);
        }

        Long main_id = entity.getMain_id();
        if (main_id != null) {
            stmt.bindLong(4, main_id);
        }

        Integer dept_order = entity.getDept_order();
        if (dept_order != null) {
            // The Integer is widened to long for bindLong; SQLite stores both as INTEGER.
            stmt.bindLong(5, dept_order);
        }

        Integer system_type = entity.getSystem_type();
        if (system_type != null) {
            stmt.bindLong(6, system_type);
        }

        String managers = entity.getManagers();
        if (managers != null) {
            stmt.bindString(7, managers);
        }

        Integer is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(8, is_delete);
        }

        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(9, insert_time);
        }

        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(10, total);
        }
    }

    @Override
    public Long getKey(DBDepartment entity) {
        // A null entity gives null instead of throwing; otherwise this is the id, which is null
        // until the entity has been inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // ID is the first of this entity's columns, at offset itself; isNull is checked first
        // because getLong cannot return null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBDepartment readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and delegates, so the column mapping lives only in the
        // three-argument readEntity.
        DBDepartment entity = new DBDepartment();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBDepartment entity, int offset) {
        // Each column is read at offset plus its Property ordinal, so the entity may start
        // anywhere in a wider row. With offset 3, ID comes from column 3 and TOTAL from column 12.
        // The isNull checks keep SQL NULL as a Java null instead of 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDept_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMain_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDept_order(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSystem_type(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setManagers(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_delete(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setInsert_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTotal(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(DBDepartment entity, long rowId) {
        // Writes the rowid that SQLite assigned into the entity, which equals ID here, and returns
        // it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this entity.
        return true;
    }

}
