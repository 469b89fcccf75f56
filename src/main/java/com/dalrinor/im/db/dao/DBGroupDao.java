package com.dalrinor.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im.db.bean.DBGroup;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBGroup".
*/
public class DBGroupDao extends AbstractDao<DBGroup, String> {

    public static final String TABLENAME = "DBGroup";

    /**
     * Properties of entity DBGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property GroupId = new Property(0, String.class, "groupId", true, "GROUP_ID");
        public final static Property GName = new Property(1, String.class, "gName", false, "G_NAME");
        public final static Property GNPinyin = new Property(2, String.class, "gNPinyin", false, "G_NPINYIN");
        public final static Property GNPYHead = new Property(3, String.class, "gNPYHead", false, "G_NPYHEAD");
        public final static Property Creator = new Property(4, String.class, "creator", false, "CREATOR");
        public final static Property GroupType = new Property(5, Integer.class, "groupType", false, "GROUP_TYPE");
        public final static Property Members = new Property(6, String.class, "members", false, "MEMBERS");
        public final static Property MembersName = new Property(7, String.class, "membersName", false, "MEMBERS_NAME");
        public final static Property MembersPinyin = new Property(8, String.class, "membersPinyin", false, "MEMBERS_PINYIN");
        public final static Property MembersPYHead = new Property(9, String.class, "membersPYHead", false, "MEMBERS_PYHEAD");
        public final static Property QuitType = new Property(10, Integer.class, "quitType", false, "QUIT_TYPE");
        public final static Property LastUpdateTime = new Property(11, Long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
    };


    public DBGroupDao(DaoConfig config) {
        super(config);
    }
    
    public DBGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBGroup' (" + //
                "'GROUP_ID' TEXT PRIMARY KEY NOT NULL," + // 0: groupId
                "'G_NAME' TEXT," + // 1: gName
                "'G_NPINYIN' TEXT," + // 2: gNPinyin
                "'G_NPYHEAD' TEXT," + // 3: gNPYHead
                "'CREATOR' TEXT," + // 4: creator
                "'GROUP_TYPE' INTEGER," + // 5: groupType
                "'MEMBERS' TEXT," + // 6: members
                "'MEMBERS_NAME' TEXT," + // 7: membersName
                "'MEMBERS_PINYIN' TEXT," + // 8: membersPinyin
                "'MEMBERS_PYHEAD' TEXT," + // 9: membersPYHead
                "'QUIT_TYPE' INTEGER," + // 10: quitType
                "'LAST_UPDATE_TIME' INTEGER);"); // 11: lastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBGroup'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBGroup entity) {
        stmt.clearBindings();
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(1, groupId);
        }
 
        String gName = entity.getGName();
        if (gName != null) {
            stmt.bindString(2, gName);
        }
 
        String gNPinyin = entity.getGNPinyin();
        if (gNPinyin != null) {
            stmt.bindString(3, gNPinyin);
        }
 
        String gNPYHead = entity.getGNPYHead();
        if (gNPYHead != null) {
            stmt.bindString(4, gNPYHead);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(5, creator);
        }
 
        Integer groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindLong(6, groupType);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(7, members);
        }
 
        String membersName = entity.getMembersName();
        if (membersName != null) {
            stmt.bindString(8, membersName);
        }
 
        String membersPinyin = entity.getMembersPinyin();
        if (membersPinyin != null) {
            stmt.bindString(9, membersPinyin);
        }
 
        String membersPYHead = entity.getMembersPYHead();
        if (membersPYHead != null) {
            stmt.bindString(10, membersPYHead);
        }
 
        Integer quitType = entity.getQuitType();
        if (quitType != null) {
            stmt.bindLong(11, quitType);
        }
 
        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(12, lastUpdateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBGroup readEntity(Cursor cursor, int offset) {
        DBGroup entity = new DBGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // groupId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gNPinyin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gNPYHead
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // creator
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // groupType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // members
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // membersName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // membersPinyin
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // membersPYHead
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // quitType
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // lastUpdateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBGroup entity, int offset) {
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGNPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGNPYHead(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMembers(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMembersName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMembersPinyin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMembersPYHead(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQuitType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLastUpdateTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBGroup entity, long rowId) {
        return entity.getGroupId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBGroup entity) {
        if(entity != null) {
            return entity.getGroupId();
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
