/*
 * Maps DBGroup entities to and from the DBGroup SQLite table for greenDAO, keyed by the text
 * column GROUP_ID. Four things describe the same nine columns in the same order: the Properties
 * ordinals, the column order in createTable, the 1-based bind indexes in bindValues and the cursor
 * offsets in both readEntity methods. A column added or moved must change all four together.
 * Writes go through bindValues and reads through readKey and readEntity. The key always comes from
 * the entity's groupId, never from SQLite's row id.
 */
package com.dalrinor.im2.model.database.group.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im2.model.database.group.entity.DBGroup;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBGroup".
 */
public class DBGroupDao extends AbstractDao<DBGroup, String> {
    /**
     * Table name the library uses for generated SQL; it has to match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "DBGroup";

    /**
     * Properties of entity DBGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true), and each ordinal equals the
         * column's position after offset in the cursor, which both readEntity methods rely on.
         */
        public final static Property GroupId = new Property(0, String.class, "groupId", true, "GROUP_ID");
        public final static Property MembersJson = new Property(1, String.class, "membersJson", false, "MEMBERS_JSON");
        public final static Property GName = new Property(2, String.class, "gName", false, "G_NAME");
        public final static Property GNPinyin = new Property(3, String.class, "gNPinyin", false, "G_NPINYIN");
        public final static Property GNPYHead = new Property(4, String.class, "gNPYHead", false, "G_NPYHEAD");
        public final static Property Creator = new Property(5, String.class, "creator", false, "CREATOR");
        /**
         * Integer and Long are boxed so a SQL NULL can round-trip as null instead of turning into
         * 0.
         */
        public final static Property GroupType = new Property(6, Integer.class, "groupType", false, "GROUP_TYPE");
        public final static Property QuitType = new Property(7, Integer.class, "quitType", false, "QUIT_TYPE");
        public final static Property LastUpdateTime = new Property(8, Long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
    }


    public DBGroupDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor DaoSession uses, passing its own cloned config so the identity scope belongs to
     * that session.
     */
    public DBGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes on the CREATE TABLE and on every CREATE INDEX below, so with
        // ifNotExists true a second call on an existing schema does nothing instead of failing on
        // an existing table or index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBGroup\" (" + //
                "\"GROUP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: groupId
                "\"MEMBERS_JSON\" TEXT," + // 1: membersJson
                "\"G_NAME\" TEXT," + // 2: gName
                "\"G_NPINYIN\" TEXT," + // 3: gNPinyin
                "\"G_NPYHEAD\" TEXT," + // 4: gNPYHead
                "\"CREATOR\" TEXT," + // 5: creator
                "\"GROUP_TYPE\" INTEGER," + // 6: groupType
                "\"QUIT_TYPE\" INTEGER," + // 7: quitType
                "\"LAST_UPDATE_TIME\" INTEGER);"); // 8: lastUpdateTime
        // The indexed columns are GROUP_ID, G_NAME, G_NPINYIN, G_NPYHEAD, CREATOR and GROUP_TYPE.
        // MEMBERS_JSON, QUIT_TYPE and LAST_UPDATE_TIME have no index, so filtering on them scans
        // the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBGroup_GROUP_ID ON DBGroup" +
                " (\"GROUP_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBGroup_G_NAME ON DBGroup" +
                " (\"G_NAME\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBGroup_G_NPINYIN ON DBGroup" +
                " (\"G_NPINYIN\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBGroup_G_NPYHEAD ON DBGroup" +
                " (\"G_NPYHEAD\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBGroup_CREATOR ON DBGroup" +
                " (\"CREATOR\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBGroup_GROUP_TYPE ON DBGroup" +
                " (\"GROUP_TYPE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing; DaoMaster.dropAllTables
        // is called with true on upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBGroup\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBGroup entity) {
        // The statement is reused between entities, and a null field below skips its bind.
        // Clearing first makes that slot go out as SQL NULL rather than keep the previous entity's
        // value.
        stmt.clearBindings();
 
        // Each bind index is the column ordinal plus one because SQLite parameters are 1-based:
        // groupId at ordinal 0 binds to 1, and lastUpdateTime at ordinal 8 binds to 9.
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(1, groupId);
        }
 
        // Only the JSON string is written, never the parsed members list. DBGroup.setToDB must run
        // before saving if the list was changed.
        String membersJson = entity.getMembersJson();
        if (membersJson != null) {
            stmt.bindString(2, membersJson);
        }
 
        String gName = entity.getGName();
        if (gName != null) {
            stmt.bindString(3, gName);
        }
 
        String gNPinyin = entity.getGNPinyin();
        if (gNPinyin != null) {
            stmt.bindString(4, gNPinyin);
        }
 
        String gNPYHead = entity.getGNPYHead();
        if (gNPYHead != null) {
            stmt.bindString(5, gNPYHead);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(6, creator);
        }
 
        Integer groupType = entity.getGroupType();
        if (groupType != null) {
            // The Integer is unboxed and widened to long for bindLong; readEntity reads it back
            // with getInt.
            stmt.bindLong(7, groupType);
        }
 
        Integer quitType = entity.getQuitType();
        if (quitType != null) {
            stmt.bindLong(8, quitType);
        }
 
        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(9, lastUpdateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which is not 0 when the row
        // is read alongside other columns; the key is column offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBGroup readEntity(Cursor cursor, int offset) {
        // Builds through the nine-argument constructor, so selected starts false and members
        // starts as an empty list, to be parsed from membersJson later by getMembers.
        DBGroup entity = new DBGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // groupId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // membersJson
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gNPinyin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gNPYHead
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // creator
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // groupType
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // quitType
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // lastUpdateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBGroup entity, int offset) {
        // Overwrites every stored field of an existing instance but not members. A list already
        // parsed from an older membersJson stays until setToModel runs again.
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMembersJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGNPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGNPYHead(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreator(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setQuitType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLastUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBGroup entity, long rowId) {
        // The key is the text groupId, so the SQLite row id is ignored and the entity keeps the
        // key it already holds.
        return entity.getGroupId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBGroup entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows in-place updates of loaded entities, which go through the
        // readEntity overload that fills an existing instance.
        return true;
    }
    
}
