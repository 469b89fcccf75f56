package com.dalrinor.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im.db.bean.DBOrgInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBOrgInfo".
*/
public class DBOrgInfoDao extends AbstractDao<DBOrgInfo, String> {

    public static final String TABLENAME = "DBOrgInfo";

    /**
     * Properties of entity DBOrgInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property OrgId = new Property(1, String.class, "orgId", false, "ORG_ID");
        public final static Property OrgName = new Property(2, String.class, "orgName", false, "ORG_NAME");
        public final static Property ParentId = new Property(3, String.class, "parentId", false, "PARENT_ID");
        public final static Property Main_id = new Property(4, String.class, "main_id", false, "MAIN_ID");
        public final static Property Total = new Property(5, Integer.class, "total", false, "TOTAL");
        public final static Property System_type = new Property(6, Integer.class, "system_type", false, "SYSTEM_TYPE");
        public final static Property Dept_order = new Property(7, Integer.class, "dept_order", false, "DEPT_ORDER");
        public final static Property Company_id = new Property(8, String.class, "company_id", false, "COMPANY_ID");
        public final static Property Managers = new Property(9, String.class, "managers", false, "MANAGERS");
        public final static Property Dept_name = new Property(10, String.class, "dept_name", false, "DEPT_NAME");
        public final static Property Action_type = new Property(11, Integer.class, "action_type", false, "ACTION_TYPE");
        public final static Property Action_time = new Property(12, Long.class, "action_time", false, "ACTION_TIME");
        public final static Property Is_delete = new Property(13, Integer.class, "is_delete", false, "IS_DELETE");
    };


    public DBOrgInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DBOrgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBOrgInfo' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
                "'ORG_ID' TEXT," + // 1: orgId
                "'ORG_NAME' TEXT," + // 2: orgName
                "'PARENT_ID' TEXT," + // 3: parentId
                "'MAIN_ID' TEXT," + // 4: main_id
                "'TOTAL' INTEGER," + // 5: total
                "'SYSTEM_TYPE' INTEGER," + // 6: system_type
                "'DEPT_ORDER' INTEGER," + // 7: dept_order
                "'COMPANY_ID' TEXT," + // 8: company_id
                "'MANAGERS' TEXT," + // 9: managers
                "'DEPT_NAME' TEXT," + // 10: dept_name
                "'ACTION_TYPE' INTEGER," + // 11: action_type
                "'ACTION_TIME' INTEGER," + // 12: action_time
                "'IS_DELETE' INTEGER);"); // 13: is_delete
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBOrgInfo'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBOrgInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(2, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(3, orgName);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String main_id = entity.getMain_id();
        if (main_id != null) {
            stmt.bindString(5, main_id);
        }
 
        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(6, total);
        }
 
        Integer system_type = entity.getSystem_type();
        if (system_type != null) {
            stmt.bindLong(7, system_type);
        }
 
        Integer dept_order = entity.getDept_order();
        if (dept_order != null) {
            stmt.bindLong(8, dept_order);
        }
 
        String company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindString(9, company_id);
        }
 
        String managers = entity.getManagers();
        if (managers != null) {
            stmt.bindString(10, managers);
        }
 
        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(11, dept_name);
        }
 
        Integer action_type = entity.getAction_type();
        if (action_type != null) {
            stmt.bindLong(12, action_type);
        }
 
        Long action_time = entity.getAction_time();
        if (action_time != null) {
            stmt.bindLong(13, action_time);
        }
 
        Integer is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(14, is_delete);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBOrgInfo readEntity(Cursor cursor, int offset) {
        DBOrgInfo entity = new DBOrgInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // main_id
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // total
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // system_type
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // dept_order
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // company_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // managers
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dept_name
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // action_type
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // action_time
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // is_delete
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBOrgInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMain_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotal(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSystem_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDept_order(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCompany_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setManagers(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDept_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAction_type(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAction_time(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIs_delete(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBOrgInfo entity, long rowId) {
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBOrgInfo entity) {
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
