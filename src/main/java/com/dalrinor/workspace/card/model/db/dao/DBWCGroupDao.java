/*
 * Maps DBWCGroup objects to and from rows of the DBWCGROUP SQLite table for the greenDAO
 * framework. createTable and dropTable manage the table's schema. bindValues writes an entity's
 * seven fields into a prepared statement, and readKey and the two readEntity methods read them
 * back from a cursor. One column order is shared by Properties, the CREATE TABLE text, the bind
 * indexes and the cursor offsets, so a column that is added or moved must change all four
 * together. After an insert, the new row id is copied into the entity's id.
 */
package com.dalrinor.workspace.card.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBWCGroupDao extends AbstractDao<DBWCGroup, Long> {

    public static final String TABLENAME = "DBWCGROUP";

    /**
     * Each Property's first argument is its column ordinal, which matches the cursor offset
     * readEntity uses. Its last argument is the column name used in SQL.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Order = new Property(2, Integer.class, "order", false, "ORDER");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Is_system = new Property(4, Boolean.class, "is_system", false, "IS_SYSTEM");
        public final static Property Group_type = new Property(5, Integer.class, "group_type", false, "GROUP_TYPE");
        public final static Property Uid = new Property(6, Long.class, "uid", false, "UID");
    }

    public DBWCGroupDao(DaoConfig config) {
        super(config);
    }

    public DBWCGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS 'DBWCGROUP'
        // (...", so calling it on a table that already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so a null id lets SQLite
        // assign one on insert. Quoting the names lets ORDER, a SQL keyword, serve as a column
        // name.
        db.execSQL("CREATE TABLE " + constraint + "'DBWCGROUP' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'ORDER' INTEGER," + // 2: order
                "'DESCRIPTION' TEXT," + // 3: description
                "'IS_SYSTEM' INTEGER," + // 4: is_system
                "'GROUP_TYPE' INTEGER," + // 5: group_type
                "'UID' INTEGER);"); // 6: uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBWCGROUP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBWCGroup entity) {
        // The statement is reused across entities. Clearing first makes every field skipped below
        // for being null bind as SQL NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, while Property ordinals and cursor offsets start at 0, so
            // each field's bind index is its ordinal plus one.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        Boolean is_system = entity.getIs_system();
        if (is_system != null) {
            // Booleans are stored as integers: true becomes 1 and false becomes 0.
            stmt.bindLong(5, is_system ? 1L: 0L);
        }

        Integer group_type = entity.getGroup_type();
        if (group_type != null) {
            stmt.bindLong(6, group_type);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(7, uid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBWCGroup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, and offset lets that
        // block sit after other columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBWCGroup readEntity(Cursor cursor, int offset) {
        DBWCGroup entity = new DBWCGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // order
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // is_system
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // group_type
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // uid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBWCGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_system(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setGroup_type(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBWCGroup entity, long rowId) {
        // Because ID aliases the rowid, the rowid returned by the insert is the entity's key; for
        // example, row 5 sets id to 5.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
