/*
 * greenDAO mapping between DBPhone objects and the DBPHONE table, keyed by the mobile number
 * rather than by ID. Column positions are fixed as ID, FROM, CUSTOMER_NAME, NAME and MOBILE,
 * numbered 0 to 4. bindValues, both readEntity methods, readKey and Properties all rely on that
 * order, so a change to one must be mirrored in the others and in createTable. ID is a plain
 * nullable column, so several rows may share it.
 */
package com.dalrinor.telephone.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBPhoneDao extends AbstractDao<DBPhone, String> {
    public static final String TABLENAME = "DBPHONE";
    public DBPhoneDao(DaoConfig config) {
        super(config);
    }

    public DBPhoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is kept instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBPHONE' (" +
                "'ID' INTEGER," +
                "'FROM' INTEGER," +
                "'CUSTOMER_NAME' TEXT," +
                "'NAME' TEXT," +
                "'MOBILE' TEXT PRIMARY KEY NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBPHONE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBPhone entity) {
        // Clearing first means a null field stays unbound and is stored as NULL, rather than
        // reusing a value from the previous entity. Bind indexes are one-based, so ID binds at 1
        // and MOBILE at 5.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
            stmt.bindLong(1, id);

        Integer from = entity.getFrom();
        if (from != null)
            stmt.bindLong(2, from);

        String customer_name = entity.getCustomer_name();
        if (customer_name != null)
            stmt.bindString(3, customer_name);

        String name = entity.getName();
        if (name != null)
            stmt.bindString(4, name);

        String mobile = entity.getMobile();
        if (mobile != null)
            stmt.bindString(5, mobile);
    }

    @Override
    public String getKey(DBPhone entity) {
        // The key is the mobile number, and a null entity gives a null key.
        return entity != null ? entity.getMobile() : null;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 4 is the MOBILE column, which holds the key.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    protected String updateKeyAfterInsert(DBPhone entity, long rowId) {
        // The SQLite row id plays no part in the key, so after an insert the key stays the
        // entity's own mobile.
        return entity.getMobile();
    }

    @Override
    public DBPhone readEntity(Cursor cursor, int offset) {
        // A null column gives a null field, which the boxed Long and Integer types can hold.
        DBPhone entity = new DBPhone(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBPhone entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFrom(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCustomer_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * The boolean marks the primary key; only Mobile sets it, matching MOBILE being the
         * primary key in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property From = new Property(1, Integer.class, "from", false, "FROM");
        public final static Property Customer_name = new Property(2, String.class, "customer_name", false, "CUSTOMER_NAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Mobile = new Property(4, String.class, "mobile", true, "MOBILE");
    }
}
