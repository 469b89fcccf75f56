/*
 * Maps DBSActive objects to and from the 27-column DBSACTIVE SQLite table through greenDAO's
 * AbstractDao, keyed by a Long ID. createTable and dropTable issue the schema SQL. bindValues
 * copies an entity's fields into a prepared statement for writes, and the two readEntity methods
 * and readKey pull values back out of a Cursor. Properties, the CREATE TABLE column list, the bind
 * indexes and the cursor offsets all follow one column order: ordinal n is bound at statement
 * index n+1 and read at cursor position offset+n. After an insert, updateKeyAfterInsert writes the
 * new row id back into the entity.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBSActive;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The type arguments fix the entity class as DBSActive and the primary key type as Long, which is
 * why getKey, readKey and updateKeyAfterInsert all deal in Long.
 */
public class DBSActiveDao extends AbstractDao<DBSActive, Long> {

    /**
     * Must stay equal to the table name written literally in createTable and dropTable; changing
     * one without the others points queries and schema SQL at different tables.
     */
    public static final String TABLENAME = "DBSACTIVE";

    /**
     * Properties of entity DBSActive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, entity field name, primary-key flag and
         * column name; only Id is marked as the primary key, and its ordinal 0 is the position
         * readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Customer_id = new Property(2, Long.class, "customer_id", false, "CUSTOMER_ID");
        public final static Property Open_sea_id = new Property(3, Long.class, "open_sea_id", false, "OPEN_SEA_ID");
        public final static Property Create_uid = new Property(4, Long.class, "create_uid", false, "CREATE_UID");
        public final static Property Update_uid = new Property(5, Long.class, "update_uid", false, "UPDATE_UID");
        /**
         * Longitude and latitude are the only Double properties, stored in REAL columns and moved
         * with bindDouble and getDouble.
         */
        public final static Property Longitude = new Property(6, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(7, Double.class, "latitude", false, "LATITUDE");
        public final static Property Address = new Property(8, String.class, "address", false, "ADDRESS");
        public final static Property Company_id = new Property(9, Long.class, "company_id", false, "COMPANY_ID");
        public final static Property Insert_time = new Property(10, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Update_time = new Property(11, Long.class, "update_time", false, "UPDATE_TIME");
        /**
         * Boolean properties such as this one have no boolean column type in SQLite, so they live
         * in INTEGER columns as 1 or 0.
         */
        public final static Property Is_importance = new Property(12, Boolean.class, "is_importance", false, "IS_IMPORTANCE");
        public final static Property Active_module = new Property(13, Boolean.class, "active_module", false, "ACTIVE_MODULE");
        public final static Property Active_type = new Property(14, Integer.class, "active_type", false, "ACTIVE_TYPE");
        public final static Property Item_id = new Property(15, Long.class, "item_id", false, "ITEM_ID");
        public final static Property New_owner_uid = new Property(16, Long.class, "new_owner_uid", false, "NEW_OWNER_UID");
        public final static Property Old_owner_uid = new Property(17, Long.class, "old_owner_uid", false, "OLD_OWNER_UID");
        public final static Property Comment_count = new Property(18, Integer.class, "comment_count", false, "COMMENT_COUNT");
        public final static Property Praise_count = new Property(19, Integer.class, "praise_count", false, "PRAISE_COUNT");
        public final static Property Module = new Property(20, Integer.class, "module", false, "MODULE");
        public final static Property Active_way = new Property(21, Integer.class, "active_way", false, "ACTIVE_WAY");
        public final static Property Address_json = new Property(22, String.class, "address_json", false, "ADDRESS_JSON");
        public final static Property Images = new Property(23, String.class, "images", false, "IMAGES");
        public final static Property Files = new Property(24, String.class, "files", false, "FILES");
        public final static Property Voices = new Property(25, String.class, "voices", false, "VOICES");
        public final static Property Is_praise = new Property(26, Boolean.class, "is_praise", false, "IS_PRAISE");
    };


    /**
     * Constructor without a session, passing the configuration straight to the base class.
     */
    public DBSActiveDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor that also hands the session to the base class.
     */
    public DBSActiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because reads use offset plus
        // ordinal; ID as INTEGER PRIMARY KEY lets SQLite fill in the row id when it is inserted as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "'DBSACTIVE' (" + //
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
        // With ifExists false, dropping a table that is absent makes execSQL throw; with true it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBSACTIVE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBSActive entity) {
        // The statement is reused between entities, so old bindings are cleared first; any field
        // that is null below is then simply left unbound and is written as SQL NULL rather than
        // keeping a previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are one-based while Property ordinals start at zero, so id (ordinal 0) goes
        // to index 1 and every later field sits at its ordinal plus one. A null id leaves the key
        // NULL so SQLite assigns one on insert.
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
 
        // Double fields use bindDouble to match their REAL columns; all other numeric fields go
        // through bindLong.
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
 
        // A Boolean is stored as 1L for true and 0L for false; for example true binds 1 at index
        // 13.
        Boolean is_importance = entity.getIs_importance();
        if (is_importance != null) {
            stmt.bindLong(13, is_importance ? 1L: 0L);
        }
 
        Boolean active_module = entity.getActive_module();
        if (active_module != null) {
            stmt.bindLong(14, active_module ? 1L: 0L);
        }
 
        // Integer fields are widened to long for bindLong, since the statement has no separate int
        // binding.
        Integer active_type = entity.getActive_type();
        if (active_type != null) {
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
            // Last binding at index 27, matching ordinal 26, the final column.
            stmt.bindLong(27, is_praise ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBSActive entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column at the given offset, so a row whose ID is NULL gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBSActive readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, reading each column at offset plus its ordinal;
        // with offset 5, id comes from column 5 and is_praise from column 31. A NULL column
        // becomes a null field, and boolean columns become true for any non-zero value, so a
        // stored 2 also reads as true. The argument order must match the DBSActive constructor's
        // parameter order.
        DBSActive entity = new DBSActive( //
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
        // The entity is returned unattached; any caching or session linking is left to the caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBSActive entity, int offset) {
        // Fills an existing entity instead of creating one, using the same offset-plus-ordinal
        // positions as the constructor-based readEntity; every field is overwritten, including
        // with null when the column is NULL.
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
        // Same non-zero test as in the other readEntity, so both read paths agree on what counts
        // as true.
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
    protected Long updateKeyAfterInsert(DBSActive entity, long rowId) {
        // After an insert the row id SQLite returned becomes the entity's id, so an entity
        // inserted with a null id carries its generated key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Always true for this table, so the base class treats these entities as ones that can be
        // updated.
        return true;
    }
    
}
