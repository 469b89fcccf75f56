/*
 * Maps DBSupplier objects to the twelve-column DBSUPPLIER SQLite table for greenDAO's AbstractDao.
 * The table holds a supplier's name, contact details, a custom-fields string, insert and update
 * times, an order count and four amount totals. The base class uses bindValues to write rows and
 * readKey and readEntity to read them back. The column order is shared by Properties (ordinals 0
 * to 11), createTable, bindValues (indexes 1 to 12) and both readEntity methods (offset+0 to
 * offset+11), so a change to one of them must be repeated in the others. Strings use TEXT columns,
 * whole numbers use INTEGER and the amounts use REAL.
 */
package com.dalrinor.drp.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.drp.model.db.bean.DBSupplier;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBSupplierDao extends AbstractDao<DBSupplier, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, because queries built through
     * this DAO address the table by this string.
     */
    public static final String TABLENAME = "DBSUPPLIER";

    /**
     * Properties of entity DBSupplier.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id, at ordinal 0, is the only property flagged as the primary key; getKey, readKey and
         * updateKeyAfterInsert all work with it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Supplier_name = new Property(1, String.class, "supplier_name", false, "SUPPLIER_NAME");
        public final static Property Insert_time = new Property(2, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Update_time = new Property(3, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Total_order_count = new Property(4, Integer.class, "total_order_count", false, "TOTAL_ORDER_COUNT");
        public final static Property Total_payable_amount = new Property(5, Double.class, "total_payable_amount", false, "TOTAL_PAYABLE_AMOUNT");
        public final static Property Total_payed_amount = new Property(6, Double.class, "total_payed_amount", false, "TOTAL_PAYED_AMOUNT");
        public final static Property Total_purchase_amount = new Property(7, Double.class, "total_purchase_amount", false, "TOTAL_PURCHASE_AMOUNT");
        public final static Property Total_receivable_amount = new Property(8, Double.class, "total_receivable_amount", false, "TOTAL_RECEIVABLE_AMOUNT");
        public final static Property Contact_name = new Property(9, String.class, "contact_name", false, "CONTACT_NAME");
        public final static Property Contact_mobile = new Property(10, String.class, "contact_mobile", false, "CONTACT_MOBILE");
        /**
         * Here the Java field name customFields differs from the column name CUSTOM_FIELDS;
         * queries built from this Property use CUSTOM_FIELDS.
         */
        public final static Property CustomFields = new Property(11, String.class, "customFields", false, "CUSTOM_FIELDS");
    }


    public DBSupplierDao(DaoConfig config) {
        super(config);
    }

    public DBSupplierDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint yields a plain CREATE TABLE, which fails if DBSUPPLIER already
        // exists; passing true adds IF NOT EXISTS.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Each column's type follows its Java type: String to TEXT, Long and Integer to INTEGER,
        // Double to REAL. The trailing comments give each column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "'DBSUPPLIER' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'SUPPLIER_NAME' TEXT," + // 1: supplier_name
                "'INSERT_TIME' INTEGER," + // 2: insert_time
                "'UPDATE_TIME' INTEGER," + // 3: update_time
                "'TOTAL_ORDER_COUNT' INTEGER," + // 4: total_order_count
                "'TOTAL_PAYABLE_AMOUNT' REAL," + // 5: total_payable_amount
                "'TOTAL_PAYED_AMOUNT' REAL," + // 6: total_payed_amount
                "'TOTAL_PURCHASE_AMOUNT' REAL," + // 7: total_purchase_amount
                "'TOTAL_RECEIVABLE_AMOUNT' REAL," + // 8: total_receivable_amount
                "'CONTACT_NAME' TEXT," + // 9: contact_name
                "'CONTACT_MOBILE' TEXT," + // 10: contact_mobile
                "'CUSTOM_FIELDS' TEXT);"); // 11: customFields
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails if the table is missing; with true, a missing table
        // is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBSUPPLIER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBSupplier entity) {
        // Clearing the statement first means every null field skipped below ends up as SQL NULL
        // instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, id);
        }

        String supplier_name = entity.getSupplier_name();
        if (supplier_name != null) {
            // Strings are bound only when non-null, because the null check is what produces a NULL
            // column here.
            stmt.bindString(2, supplier_name);
        }

        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(3, insert_time);
        }

        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(4, update_time);
        }

        Integer total_order_count = entity.getTotal_order_count();
        if (total_order_count != null) {
            // total_order_count is an Integer but is bound with bindLong, which is the only
            // integer binder; the widening loses nothing.
            stmt.bindLong(5, total_order_count);
        }

        Double total_payable_amount = entity.getTotal_payable_amount();
        if (total_payable_amount != null) {
            // The four total amounts at indexes 6 to 9 are Doubles bound with bindDouble into REAL
            // columns.
            stmt.bindDouble(6, total_payable_amount);
        }

        Double total_payed_amount = entity.getTotal_payed_amount();
        if (total_payed_amount != null) {
            stmt.bindDouble(7, total_payed_amount);
        }

        Double total_purchase_amount = entity.getTotal_purchase_amount();
        if (total_purchase_amount != null) {
            stmt.bindDouble(8, total_purchase_amount);
        }

        Double total_receivable_amount = entity.getTotal_receivable_amount();
        if (total_receivable_amount != null) {
            stmt.bindDouble(9, total_receivable_amount);
        }

        String contact_name = entity.getContact_name();
        if (contact_name != null) {
            stmt.bindString(10, contact_name);
        }

        String contact_mobile = entity.getContact_mobile();
        if (contact_mobile != null) {
            stmt.bindString(11, contact_mobile);
        }
 
        String customFields = entity.getCustomFields();
        if (customFields != null) {
            // Index 12 is the last parameter and matches ordinal 11, CUSTOM_FIELDS; a new column
            // would be bound at 13.
            stmt.bindString(12, customFields);
        }
    }

    @Override
    public Long getKey(DBSupplier entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of the entity's columns, so it is read at offset+0; SQL NULL
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected Long updateKeyAfterInsert(DBSupplier entity, long rowId) {
        // Copies the row id created by the insert into id, so the entity now carries its database
        // key; ID is an INTEGER PRIMARY KEY, so the row id and the key are the same number.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public DBSupplier readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+11 into a new entity, turning each NULL into null. For
        // example, with offset 0 contact_mobile comes from column 10, the same column that
        // bindValues writes at index 11.
        DBSupplier entity = new DBSupplier(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // supplier_name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // insert_time
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // update_time
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // total_order_count
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // total_payable_amount
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // total_payed_amount
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // total_purchase_amount
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // total_receivable_amount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contact_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // contact_mobile
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // customFields
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBSupplier entity, int offset) {
        // Fills an existing instance with the same mapping as the constructor form, overwriting
        // every field; a NULL column sets the field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSupplier_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInsert_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUpdate_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTotal_order_count(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTotal_payable_amount(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setTotal_payed_amount(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setTotal_purchase_amount(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setTotal_receivable_amount(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setContact_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContact_mobile(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCustomFields(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected boolean isEntityUpdateable() {
        // True marks these entities as mutable, so the base DAO may write the generated key back
        // into them after an insert.
        return true;
    }
    
}
