package com.dalrinor.oa.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.oa.db.bean.DBTaskCommenList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBTASK_COMMEN_LIST".
*/
public class DBTaskCommenListDao extends AbstractDao<DBTaskCommenList, Long> {

    public static final String TABLENAME = "DBTASK_COMMEN_LIST";

    /**
     * Properties of entity DBTaskCommenList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Relation_id = new Property(2, Long.class, "relation_id", false, "RELATION_ID");
        public final static Property To_uid = new Property(3, Long.class, "to_uid", false, "TO_UID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Insert_time = new Property(5, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Relation_type = new Property(6, Integer.class, "relation_type", false, "RELATION_TYPE");
        public final static Property File_info_str = new Property(7, String.class, "file_info_str", false, "FILE_INFO_STR");
    };


    public DBTaskCommenListDao(DaoConfig config) {
        super(config);
    }
    
    public DBTaskCommenListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBTASK_COMMEN_LIST' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'UID' INTEGER," + // 1: uid
                "'RELATION_ID' INTEGER," + // 2: relation_id
                "'TO_UID' INTEGER," + // 3: to_uid
                "'CONTENT' TEXT," + // 4: content
                "'INSERT_TIME' INTEGER," + // 5: insert_time
                "'RELATION_TYPE' INTEGER," + // 6: relation_type
                "'FILE_INFO_STR' TEXT);"); // 7: file_info_str
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBTASK_COMMEN_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTaskCommenList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long relation_id = entity.getRelation_id();
        if (relation_id != null) {
            stmt.bindLong(3, relation_id);
        }
 
        Long to_uid = entity.getTo_uid();
        if (to_uid != null) {
            stmt.bindLong(4, to_uid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(6, insert_time);
        }
 
        Integer relation_type = entity.getRelation_type();
        if (relation_type != null) {
            stmt.bindLong(7, relation_type);
        }
 
        String file_info_str = entity.getFile_info_str();
        if (file_info_str != null) {
            stmt.bindString(8, file_info_str);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBTaskCommenList readEntity(Cursor cursor, int offset) {
        DBTaskCommenList entity = new DBTaskCommenList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTaskCommenList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRelation_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTo_uid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInsert_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setRelation_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFile_info_str(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBTaskCommenList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBTaskCommenList entity) {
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
