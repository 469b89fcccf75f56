/*
 * greenDAO data-access object that maps DBCollection to the DBCOLLECTION SQLite table. Column
 * order is fixed by the Properties ordinals 0 to 8. createTable, bindValues (statement indices 1
 * to 9) and readEntity (cursor offset+0 to offset+8) must all follow that same order. The
 * AbstractDao base calls bindValues when writing, readEntity when loading rows, and
 * updateKeyAfterInsert to copy the generated row id back into the entity.
 */
package com.dalrinor.collect.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.collect.model.db.bean.DBCollection;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBCollectionDao extends AbstractDao<DBCollection, Long> {

    public static final String TABLENAME = "DBCOLLECTION";

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Source = new Property(1, Integer.class, "source", false, "SOURCE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Create_time = new Property(3, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property Document = new Property(4, Boolean.class, "document", false, "DOCUMENT");
        public final static Property Pic = new Property(5, Boolean.class, "pic", false, "PIC");
        public final static Property Audio = new Property(6, Boolean.class, "audio", false, "AUDIO");
        public final static Property Link = new Property(7, Boolean.class, "link", false, "LINK");
        public final static Property Other = new Property(8, Boolean.class, "other", false, "OTHER");
    };


    public DBCollectionDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public DBCollectionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** * Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        StringBuilder constraint = new StringBuilder();

        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserting a NULL id gets
        // an id assigned automatically.
        constraint.append("'ID' INTEGER PRIMARY KEY ,"); // 0: id
        constraint.append("'SOURCE' INTEGER,"); // 1: source
        constraint.append("'CONTENT' TEXT,"); // 2: content
        constraint.append("'CREATE_TIME' INTEGER,"); // 3: create_time
        constraint.append("'DOCUMENT' INTEGER,"); // 4: document
        constraint.append("'PIC' INTEGER,"); // 5: pic
        constraint.append("'AUDIO' INTEGER,"); // 6: audio
        constraint.append("'LINK' INTEGER,"); // 7: link
        // The last column has no trailing comma because the list is closed by the parenthesis
        // added in execSQL.
        constraint.append("'OTHER' INTEGER"); // 8: other

        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS 'DBCOLLECTION' (...);
        // with false, creating an existing table throws.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'"+TABLENAME+"' (" + constraint.toString() + ");");
    }

    /** * Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + DBCollectionDao.TABLENAME.toString() + "'";
        db.execSQL(sql);
    }

    /** * Binds the given Entity to the given SQLiteStatement. */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBCollection entity) {
        // Null fields are skipped below, so clearing first stops a value bound for an earlier
        // entity from staying on a reused statement; cleared parameters bind as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound and so inserts as NULL, which lets SQLite pick the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(2, source);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(4, create_time);
        }

        Boolean document = entity.getDocument();
        if (document != null) {
            // true is stored as 1 and false as 0; a null flag stays NULL.
            stmt.bindLong(5, document ? 1 : 0);
        }

        Boolean pic = entity.getPic();
        if (pic != null) {
            stmt.bindLong(6, pic ? 1 : 0);
        }

        Boolean audio = entity.getAudio();
        if (audio != null) {
            stmt.bindLong(7, audio ? 1 : 0);
        }

        Boolean link = entity.getLink();
        if (link != null) {
            stmt.bindLong(8, link ? 1 : 0);
        }

        Boolean other = entity.getOther();
        if (other != null) {
            stmt.bindLong(9, other ? 1 : 0);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBCollection entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so offset+0 is ID; a NULL ID
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBCollection entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it gives the in-memory entity the
        // same key as its row.
        entity.setId(rowId);
        return rowId;
    }


    /** @inheritdoc */
    @Override
    public DBCollection readEntity(Cursor cursor, int offset) {
        // Each column maps NULL to null and otherwise converts its value; the flag columns are
        // read as short and compared with 0, so a stored 1 gives true and 0 gives false.
        DBCollection entity = new DBCollection( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // source
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // create_time
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // document
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // pic
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // audio
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // link
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // other
        );



        return entity;
    }


    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCollection entity, int offset) {
        // Same mapping as the method above, but it overwrites the fields of an existing entity in
        // place instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreate_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDocument(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setPic(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setAudio(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setLink(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setOther(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);

    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }


}
