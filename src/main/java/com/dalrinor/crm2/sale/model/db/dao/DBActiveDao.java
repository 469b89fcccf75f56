/*
 * Maps DBActive objects to rows of the DBACTIVE SQLite table for greenDAO, which calls these hooks
 * to insert, update, load and refresh entities. Each of the 27 fields has one fixed position, and
 * it must agree in four places: the Properties ordinal, the column order in createTable, the
 * 1-based bind index in bindValues, and the 0-based cursor offset in both readEntity methods.
 * Every field is a nullable wrapper type, so a null field is written as SQL NULL and a NULL column
 * is read back as null. Booleans are stored as the integers 1 and 0. After an insert, the ID field
 * is set from SQLite's row id.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBActive;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBACTIVE".
*/
public class DBActiveDao extends AbstractDao<DBActive, Long> {

    /**
     * Table name used by greenDAO; createTable and dropTable spell the same name literally, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "DBACTIVE";

    /**
     * Properties of entity DBActive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, shared with createTable order, cursor
         * offset and bind index minus one; true marks ID as the primary key that getKey and
         * readKey work with.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "ID");
        public final static de.greenrobot.dao.Property Content = new de.greenrobot.dao.Property(1, String.class, "content", false, "CONTENT");
        public final static de.greenrobot.dao.Property Customer_id = new de.greenrobot.dao.Property(2, Long.class, "customer_id", false, "CUSTOMER_ID");
        public final static de.greenrobot.dao.Property Open_sea_id = new de.greenrobot.dao.Property(3, Long.class, "open_sea_id", false, "OPEN_SEA_ID");
        public final static de.greenrobot.dao.Property Create_uid = new de.greenrobot.dao.Property(4, Long.class, "create_uid", false, "CREATE_UID");
        public final static de.greenrobot.dao.Property Update_uid = new de.greenrobot.dao.Property(5, Long.class, "update_uid", false, "UPDATE_UID");
        /**
         * Double properties map to REAL columns, bound with bindDouble and read with getDouble.
         */
        public final static de.greenrobot.dao.Property Longitude = new de.greenrobot.dao.Property(6, Double.class, "longitude", false, "LONGITUDE");
        public final static de.greenrobot.dao.Property Latitude = new de.greenrobot.dao.Property(7, Double.class, "latitude", false, "LATITUDE");
        public final static de.greenrobot.dao.Property Address = new de.greenrobot.dao.Property(8, String.class, "address", false, "ADDRESS");
        public final static de.greenrobot.dao.Property Company_id = new de.greenrobot.dao.Property(9, Long.class, "company_id", false, "COMPANY_ID");
        public final static de.greenrobot.dao.Property Insert_time = new de.greenrobot.dao.Property(10, Long.class, "insert_time", false, "INSERT_TIME");
        public final static de.greenrobot.dao.Property Update_time = new de.greenrobot.dao.Property(11, Long.class, "update_time", false, "UPDATE_TIME");
        /**
         * SQL has no boolean column type here, so Boolean properties live in INTEGER columns as 1
         * or 0 and are read back as true for any nonzero value.
         */
        public final static de.greenrobot.dao.Property Is_importance = new de.greenrobot.dao.Property(12, Boolean.class, "is_importance", false, "IS_IMPORTANCE");
        public final static de.greenrobot.dao.Property Active_module = new de.greenrobot.dao.Property(13, Boolean.class, "active_module", false, "ACTIVE_MODULE");
        /**
         * Integer properties are stored in INTEGER columns; they are widened to long when bound
         * and narrowed with getInt when read.
         */
        public final static de.greenrobot.dao.Property Active_type = new de.greenrobot.dao.Property(14, Integer.class, "active_type", false, "ACTIVE_TYPE");
        public final static de.greenrobot.dao.Property Item_id = new de.greenrobot.dao.Property(15, Long.class, "item_id", false, "ITEM_ID");
        public final static de.greenrobot.dao.Property New_owner_uid = new de.greenrobot.dao.Property(16, Long.class, "new_owner_uid", false, "NEW_OWNER_UID");
        public final static de.greenrobot.dao.Property Old_owner_uid = new de.greenrobot.dao.Property(17, Long.class, "old_owner_uid", false, "OLD_OWNER_UID");
        public final static de.greenrobot.dao.Property Comment_count = new de.greenrobot.dao.Property(18, Integer.class, "comment_count", false, "COMMENT_COUNT");
        public final static de.greenrobot.dao.Property Praise_count = new de.greenrobot.dao.Property(19, Integer.class, "praise_count", false, "PRAISE_COUNT");
        public final static de.greenrobot.dao.Property Module = new de.greenrobot.dao.Property(20, Integer.class, "module", false, "MODULE");
        public final static de.greenrobot.dao.Property Active_way = new de.greenrobot.dao.Property(21, Integer.class, "active_way", false, "ACTIVE_WAY");
        public final static de.greenrobot.dao.Property Address_json = new de.greenrobot.dao.Property(22, String.class, "address_json", false, "ADDRESS_JSON");
        public final static de.greenrobot.dao.Property Images = new de.greenrobot.dao.Property(23, String.class, "images", false, "IMAGES");
        public final static de.greenrobot.dao.Property Files = new de.greenrobot.dao.Property(24, String.class, "files", false, "FILES");
        public final static de.greenrobot.dao.Property Voices = new de.greenrobot.dao.Property(25, String.class, "voices", false, "VOICES");
        public final static de.greenrobot.dao.Property Is_praise = new de.greenrobot.dao.Property(26, Boolean.class, "is_praise", false, "IS_PRAISE");
    };


    /**
     * Builds the DAO from a config alone, with no session passed to AbstractDao.
     */
    public DBActiveDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both the config and a DaoSession handed to AbstractDao.
     */
    public DBActiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID declared INTEGER PRIMARY KEY is an alias of SQLite's row id, so inserting a row with
        // ID left unbound gets a fresh id, which comes back through updateKeyAfterInsert. The
        // column order here must follow the Properties ordinals exactly.
        db.execSQL("CREATE TABLE " + constraint + "'DBACTIVE' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'CONTENT' TEXT," + // 1: content
                "'CUSTOMER_ID' INTEGER," + // 2: customer_id
                "'OPEN_SEA_ID' INTEGER," + // 3: open_sea_id
                "'CREATE_UID' INTEGER," + // 4: create_uid
                "'UPDATE_UID' INTEGER," + // 5: update_uid
                "'LONGITUDE' REAL," + // 6: longitude
                "'LATITUDE' REAL," + // 7: latitude
                "'ADDRESS' TEXT," + // 8: address
                "'COMPANY_ID' INTEGER," + // 9: company_id
                "'INSERT_TIME' INTEGER," + // 10: insert_time
                "'UPDATE_TIME' INTEGER," + // 11: update_time
                "'IS_IMPORTANCE' INTEGER," + // 12: is_importance
                "'ACTIVE_MODULE' INTEGER," + // 13: active_module
                "'ACTIVE_TYPE' INTEGER," + // 14: active_type
                "'ITEM_ID' INTEGER," + // 15: item_id
                "'NEW_OWNER_UID' INTEGER," + // 16: new_owner_uid
                "'OLD_OWNER_UID' INTEGER," + // 17: old_owner_uid
                "'COMMENT_COUNT' INTEGER," + // 18: comment_count
                "'PRAISE_COUNT' INTEGER," + // 19: praise_count
                "'MODULE' INTEGER," + // 20: module
                "'ACTIVE_WAY' INTEGER," + // 21: active_way
                "'ADDRESS_JSON' TEXT," + // 22: address_json
                "'IMAGES' TEXT," + // 23: images
                "'FILES' TEXT," + // 24: files
                "'VOICES' TEXT," + // 25: voices
                "'IS_PRAISE' INTEGER);"); // 26: is_praise
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there is not an error; without
        // it execSQL throws when DBACTIVE is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBACTIVE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBActive entity) {
        // The statement is reused across entities and null fields below are simply left unbound,
        // so clearing first is what makes them go in as NULL instead of keeping the previous
        // entity's values.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above the Properties ordinal: id with ordinal 0 binds at
        // 1, insert_time with ordinal 10 binds at 11.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(3, customer_id);
        }
 
        Long open_sea_id = entity.getOpen_sea_id();
        if (open_sea_id != null) {
            stmt.bindLong(4, open_sea_id);
        }
 
        Long create_uid = entity.getCreate_uid();
        if (create_uid != null) {
            stmt.bindLong(5, create_uid);
        }
 
        Long update_uid = entity.getUpdate_uid();
        if (update_uid != null) {
            stmt.bindLong(6, update_uid);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(8, latitude);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        Long company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindLong(10, company_id);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(11, insert_time);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(12, update_time);
        }
 
        Boolean is_importance = entity.getIs_importance();
        if (is_importance != null) {
            // True binds as 1 and false as 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(13, is_importance ? 1L: 0L);
        }
 
        Boolean active_module = entity.getActive_module();
        if (active_module != null) {
            stmt.bindLong(14, active_module ? 1L: 0L);
        }
 
        Integer active_type = entity.getActive_type();
        if (active_type != null) {
            // The Integer is widened to long because SQLiteStatement only binds integers through
            // bindLong.
            stmt.bindLong(15, active_type);
        }
 
        Long item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindLong(16, item_id);
        }
 
        Long new_owner_uid = entity.getNew_owner_uid();
        if (new_owner_uid != null) {
            stmt.bindLong(17, new_owner_uid);
        }
 
        Long old_owner_uid = entity.getOld_owner_uid();
        if (old_owner_uid != null) {
            stmt.bindLong(18, old_owner_uid);
        }
 
        Integer comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindLong(19, comment_count);
        }
 
        Integer praise_count = entity.getPraise_count();
        if (praise_count != null) {
            stmt.bindLong(20, praise_count);
        }
 
        Integer module = entity.getModule();
        if (module != null) {
            stmt.bindLong(21, module);
        }
 
        Integer active_way = entity.getActive_way();
        if (active_way != null) {
            stmt.bindLong(22, active_way);
        }
 
        String address_json = entity.getAddress_json();
        if (address_json != null) {
            stmt.bindString(23, address_json);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(24, images);
        }
 
        String files = entity.getFiles();
        if (files != null) {
            stmt.bindString(25, files);
        }
 
        String voices = entity.getVoices();
        if (voices != null) {
            stmt.bindString(26, voices);
        }
 
        Boolean is_praise = entity.getIs_praise();
        if (is_praise != null) {
            // The last bind index, 27, matches the last ordinal, 26; adding a column means
            // extending this sequence and both readEntity methods in step.
            stmt.bindLong(27, is_praise ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBActive entity) {
        // A null entity yields a null key instead of throwing, and an entity whose id is still
        // null also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column, the first of this entity's columns in the cursor; the isNull
        // test keeps a NULL ID from turning into 0, which is what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO it may refresh an existing instance in place through the
        // three-argument readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public DBActive readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which is nonzero when they
        // follow other columns, as in a joined query; each field reads offset plus its ordinal, so
        // with offset 5 is_praise is read at 31. Every column is tested with isNull first because
        // getLong, getInt, getDouble and getShort return 0 for NULL, which would make empty fields
        // look like real zeros or false.
        DBActive entity = new DBActive( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // customer_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // open_sea_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // create_uid
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // update_uid
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // longitude
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // latitude
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // address
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // company_id
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // insert_time
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // update_time
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // is_importance
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // active_module
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // active_type
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // item_id
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // new_owner_uid
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // old_owner_uid
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // comment_count
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // praise_count
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // module
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // active_way
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // address_json
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // images
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // files
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // voices
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0 // is_praise
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBActive entity, int offset) {
        // Fills an existing instance instead of creating one, with the same offsets and null
        // handling as the other readEntity; every field is overwritten, so a NULL column clears a
        // value the instance already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomer_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOpen_sea_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreate_uid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdate_uid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setLatitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompany_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setInsert_time(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setUpdate_time(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        // getShort compared with 0 maps a stored 1 to true and 0 to false, while a NULL column
        // stays null rather than becoming false.
        entity.setIs_importance(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setActive_module(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setActive_type(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setItem_id(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setNew_owner_uid(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setOld_owner_uid(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setComment_count(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setPraise_count(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setModule(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setActive_way(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setAddress_json(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setImages(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFiles(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVoices(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIs_praise(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBActive entity, long rowId) {
        // rowId is the row id SQLite assigned to the new row; because ID is declared INTEGER
        // PRIMARY KEY it equals the ID column, so it is written into the entity and returned as
        // its key.
        entity.setId(rowId);
        return rowId;
    }
}
