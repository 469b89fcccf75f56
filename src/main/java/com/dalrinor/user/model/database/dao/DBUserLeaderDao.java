/*
 * Maps DBUserLeader objects to the SQLite table DBUSER_LEADER through greenDAO's AbstractDao, with
 * one INTEGER column per entity field. createTable and dropTable manage the schema and its two
 * indexes. bindValues writes an entity into a prepared statement, and readEntity and readKey read
 * it back from a cursor. These methods depend on one shared column order: a property's ordinal,
 * its position in CREATE TABLE, its bind index minus one and its cursor offset must all agree.
 * Adding, removing or reordering a column therefore means editing every one of these places
 * together.
 */
package com.dalrinor.user.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.user.model.database.entity.DBUserLeader;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBUSER_LEADER".
*/
public class DBUserLeaderDao extends AbstractDao<DBUserLeader, Long> {

    public static final String TABLENAME = "DBUSER_LEADER";

    /**
     * Properties of entity DBUserLeader.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used throughout this class. The true flag marks
         * ID alone as the primary key. Id and the other Long properties are read with getLong,
         * while Integer properties such as Type are read with getInt.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Company_id = new Property(1, Long.class, "company_id", false, "COMPANY_ID");
        public final static Property Uid = new Property(2, Long.class, "uid", false, "UID");
        public final static Property Leader_uid = new Property(3, Long.class, "leader_uid", false, "LEADER_UID");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property Is_system = new Property(5, Integer.class, "is_system", false, "IS_SYSTEM");
        public final static Property Is_del = new Property(6, Integer.class, "is_del", false, "IS_DEL");
        public final static Property Is_delete = new Property(7, Integer.class, "is_delete", false, "IS_DELETE");
        public final static Property Insert_time = new Property(8, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Update_time = new Property(9, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Detele_time = new Property(10, Long.class, "detele_time", false, "DETELE_TIME");
        public final static Property Total = new Property(11, Integer.class, "total", false, "TOTAL");
        public final static Property Level = new Property(12, Integer.class, "level", false, "LEVEL");
    };


    public DBUserLeaderDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this form, passing itself so the DAO belongs to that session.
     */
    public DBUserLeaderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes into the CREATE TABLE and both CREATE INDEX statements. With
        // ifNotExists true, a repeated call leaves the existing table and indexes alone. With
        // false, a repeated call makes execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring ID as INTEGER PRIMARY KEY makes it SQLite's rowid alias. Inserting a NULL id
        // therefore gets a fresh id from SQLite, which updateKeyAfterInsert then copies back into
        // the entity.
        db.execSQL("CREATE TABLE " + constraint + "'DBUSER_LEADER' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'COMPANY_ID' INTEGER," + // 1: company_id
                "'UID' INTEGER," + // 2: uid
                "'LEADER_UID' INTEGER," + // 3: leader_uid
                "'TYPE' INTEGER," + // 4: type
                "'IS_SYSTEM' INTEGER," + // 5: is_system
                "'IS_DEL' INTEGER," + // 6: is_del
                "'IS_DELETE' INTEGER," + // 7: is_delete
                "'INSERT_TIME' INTEGER," + // 8: insert_time
                "'UPDATE_TIME' INTEGER," + // 9: update_time
                "'DETELE_TIME' INTEGER," + // 10: detele_time
                "'TOTAL' INTEGER," + // 11: total
                "'LEVEL' INTEGER);"); // 12: level
        // Separate indexes on UID and LEADER_UID let queries filter efficiently by either side of
        // the relation.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBUSER_LEADER_UID ON DBUSER_LEADER" +
                " (UID);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBUSER_LEADER_LEADER_UID ON DBUSER_LEADER" +
                " (LEADER_UID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // In SQLite, dropping the table also drops both indexes created in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBUSER_LEADER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBUserLeader entity) {
        // The statement may be reused across entities. Clearing first makes every field skipped
        // below bind as SQL NULL, rather than keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so NULL reaches the rowid column and SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindLong(2, company_id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
 
        Long leader_uid = entity.getLeader_uid();
        if (leader_uid != null) {
            stmt.bindLong(4, leader_uid);
        }
 
        // Bind indexes are ordinal plus one, so type (ordinal 4) goes to index 5. bindLong widens
        // the Integer, so a type of 3 is stored as 3.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        Integer is_system = entity.getIs_system();
        if (is_system != null) {
            stmt.bindLong(6, is_system);
        }
 
        Integer is_del = entity.getIs_del();
        if (is_del != null) {
            stmt.bindLong(7, is_del);
        }
 
        Integer is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(8, is_delete);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(9, insert_time);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(10, update_time);
        }
 
        Long detele_time = entity.getDetele_time();
        if (detele_time != null) {
            stmt.bindLong(11, detele_time);
        }
 
        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(12, total);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(13, level);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read. The offset lets a caller read this entity from a
        // row where it does not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBUserLeader readEntity(Cursor cursor, int offset) {
        // Creates a blank entity and delegates to the three-argument overload, so both read paths
        // share a single column mapping.
        DBUserLeader entity = new DBUserLeader();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBUserLeader entity, int offset) {
        // A NULL column sets the field to null. This overrides the entity's own defaults, so a
        // NULL in IS_SYSTEM, for example, reads back as null rather than 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLeader_uid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIs_system(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIs_del(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIs_delete(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setInsert_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUpdate_time(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDetele_time(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setTotal(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLevel(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBUserLeader entity, long rowId) {
        // Because ID is the rowid alias, rowId equals the stored ID. Writing it back lets later
        // update or delete calls on the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBUserLeader entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing rows of this table may be updated.
        return true;
    }
    
}
