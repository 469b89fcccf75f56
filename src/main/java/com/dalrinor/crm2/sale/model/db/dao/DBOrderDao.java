/*
 * Maps DBOrder objects to rows of the DBORDER SQLite table through the greenDAO AbstractDao
 * contract, with 29 columns keyed by a Long id. The static createTable and dropTable methods
 * manage the schema. bindValues writes an entity's fields into a compiled statement, and the
 * readEntity overloads and readKey turn cursor rows back into objects. The column order is shared
 * by four places: Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes and
 * the 0-based cursor offsets. Adding, removing or reordering a column means changing all four
 * together. After an insert, updateKeyAfterInsert copies the row id that SQLite assigned back into
 * the entity.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBOrder;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBORDER".
 */
public class DBOrderDao extends AbstractDao<DBOrder, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable, because those
     * build their SQL from string literals rather than from this constant.
     */
    public static final String TABLENAME = "DBORDER";

    /**
     * Properties of entity DBOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: it is the cursor offset in readEntity and one
         * less than the bind index in bindValues. Only Id passes true as the primary-key flag,
         * which matches the single INTEGER PRIMARY KEY column in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Customer_id = new Property(1, Long.class, "customer_id", false, "CUSTOMER_ID");
        public final static Property Business_name = new Property(2, String.class, "business_name", false, "BUSINESS_NAME");
        public final static Property Business_id = new Property(3, Long.class, "business_id", false, "BUSINESS_ID");
        public final static Property Owner_uid = new Property(4, Long.class, "owner_uid", false, "OWNER_UID");
        public final static Property Start_time = new Property(5, Long.class, "start_time", false, "START_TIME");
        public final static Property Order_no = new Property(6, String.class, "order_no", false, "ORDER_NO");
        public final static Property End_time = new Property(7, Long.class, "end_time", false, "END_TIME");
        public final static Property Approve_id = new Property(8, Long.class, "approve_id", false, "APPROVE_ID");
        public final static Property Approve_status = new Property(9, Integer.class, "approve_status", false, "APPROVE_STATUS");
        public final static Property Create_uid = new Property(10, Long.class, "create_uid", false, "CREATE_UID");
        public final static Property Insert_time = new Property(11, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Update_time = new Property(12, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Update_uid = new Property(13, Long.class, "update_uid", false, "UPDATE_UID");
        /**
         * The receive, refund and invoice totals and counts are all Double, so they are bound with
         * bindDouble, stored in REAL columns and read back with getDouble, even the ones named as
         * counts.
         */
        public final static Property Receive_total = new Property(14, Double.class, "receive_total", false, "RECEIVE_TOTAL");
        public final static Property Receive_count = new Property(15, Double.class, "receive_count", false, "RECEIVE_COUNT");
        public final static Property Refund_total = new Property(16, Double.class, "refund_total", false, "REFUND_TOTAL");
        public final static Property Refund_count = new Property(17, Double.class, "refund_count", false, "REFUND_COUNT");
        public final static Property Invoice_total = new Property(18, Double.class, "invoice_total", false, "INVOICE_TOTAL");
        public final static Property Invoice_count = new Property(19, Double.class, "invoice_count", false, "INVOICE_COUNT");
        /**
         * Declared as Double, unlike the other id columns, so it goes through bindDouble, a REAL
         * column and getDouble; any type change has to be made in all three places.
         */
        public final static Property Company_id = new Property(20, Double.class, "company_id", false, "COMPANY_ID");
        public final static Property Module = new Property(21, Integer.class, "module", false, "MODULE");
        /**
         * These three are plain String fields stored in TEXT columns exactly as given; the DAO
         * does no parsing or validation of their contents.
         */
        public final static Property ProductsStr = new Property(22, String.class, "productsStr", false, "PRODUCTS_STR");
        public final static Property CustomFields = new Property(23, String.class, "customFields", false, "CUSTOM_FIELDS");
        public final static Property FormRule = new Property(24, String.class, "formRule", false, "FORM_RULE");
        public final static Property Recovery_time = new Property(25, Long.class, "recovery_time", false, "RECOVERY_TIME");
        public final static Property Amount = new Property(26, Double.class, "amount", false, "AMOUNT");
        public final static Property Discount = new Property(27, Integer.class, "discount", false, "DISCOUNT");
        /**
         * The last ordinal is 28, so the table has 29 columns and the matching bind index in
         * bindValues is 29.
         */
        public final static Property Balance_due = new Property(28, Double.class, "balance_due", false, "BALANCE_DUE");
    }


    /**
     * Builds the DAO from a config only, with no session attached.
     */
    public DBOrderDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the config-only constructor, but also passes the owning DaoSession to the
     * AbstractDao superclass.
     */
    public DBOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing, so an existing
        // table keeps its old columns even after this column list changes.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because reads go by position. ID
        // is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so an insert with a
        // NULL id gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "'DBORDER' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'CUSTOMER_ID' INTEGER," + // 1: customer_id
                "'BUSINESS_NAME' TEXT," + // 2: business_name
                "'BUSINESS_ID' INTEGER," + // 3: business_id
                "'OWNER_UID' INTEGER," + // 4: owner_uid
                "'START_TIME' INTEGER," + // 5: start_time
                "'ORDER_NO' TEXT," + // 6: order_no
                "'END_TIME' INTEGER," + // 7: end_time
                "'APPROVE_ID' INTEGER," + // 8: approve_id
                "'APPROVE_STATUS' INTEGER," + // 9: approve_status
                "'CREATE_UID' INTEGER," + // 10: create_uid
                "'INSERT_TIME' INTEGER," + // 11: insert_time
                "'UPDATE_TIME' INTEGER," + // 12: update_time
                "'UPDATE_UID' INTEGER," + // 13: update_uid
                "'RECEIVE_TOTAL' REAL," + // 14: receive_total
                "'RECEIVE_COUNT' REAL," + // 15: receive_count
                "'REFUND_TOTAL' REAL," + // 16: refund_total
                "'REFUND_COUNT' REAL," + // 17: refund_count
                "'INVOICE_TOTAL' REAL," + // 18: invoice_total
                "'INVOICE_COUNT' REAL," + // 19: invoice_count
                "'COMPANY_ID' REAL," + // 20: company_id
                "'MODULE' INTEGER," + // 21: module
                "'PRODUCTS_STR' TEXT," + // 22: productsStr
                "'CUSTOM_FIELDS' TEXT," + // 23: customFields
                "'FORM_RULE' TEXT," + // 24: formRule
                "'RECOVERY_TIME' INTEGER," + // 25: recovery_time
                "'AMOUNT' REAL," + // 26: amount
                "'DISCOUNT' INTEGER," + // 27: discount
                "'BALANCE_DUE' REAL);"); // 28: balance_due
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBORDER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBOrder entity) {
        // The compiled statement is reused across entities, and each null field below is skipped
        // rather than bound. Clearing first resets every parameter to NULL so no value from the
        // previous entity carries over into a null field.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite picks the rowid itself;
        // updateKeyAfterInsert then stores it in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(2, customer_id);
        }
 
        String business_name = entity.getBusiness_name();
        if (business_name != null) {
            stmt.bindString(3, business_name);
        }
 
        Long business_id = entity.getBusiness_id();
        if (business_id != null) {
            stmt.bindLong(4, business_id);
        }
 
        Long owner_uid = entity.getOwner_uid();
        if (owner_uid != null) {
            stmt.bindLong(5, owner_uid);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(6, start_time);
        }
 
        String order_no = entity.getOrder_no();
        if (order_no != null) {
            stmt.bindString(7, order_no);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(8, end_time);
        }
 
        Long approve_id = entity.getApprove_id();
        if (approve_id != null) {
            stmt.bindLong(9, approve_id);
        }
 
        // Integer fields are widened to long for bindLong and read back with getInt; a stored
        // value outside the int range would not survive the round trip.
        Integer approve_status = entity.getApprove_status();
        if (approve_status != null) {
            stmt.bindLong(10, approve_status);
        }
 
        Long create_uid = entity.getCreate_uid();
        if (create_uid != null) {
            stmt.bindLong(11, create_uid);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(12, insert_time);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(13, update_time);
        }
 
        Long update_uid = entity.getUpdate_uid();
        if (update_uid != null) {
            stmt.bindLong(14, update_uid);
        }
 
        // From here through index 21 the numeric fields are Doubles bound with bindDouble. Each
        // bind index is the Properties ordinal plus one; receive_total is ordinal 14, so it binds
        // at 15.
        Double receive_total = entity.getReceive_total();
        if (receive_total != null) {
            stmt.bindDouble(15, receive_total);
        }
 
        Double receive_count = entity.getReceive_count();
        if (receive_count != null) {
            stmt.bindDouble(16, receive_count);
        }
 
        Double refund_total = entity.getRefund_total();
        if (refund_total != null) {
            stmt.bindDouble(17, refund_total);
        }
 
        Double refund_count = entity.getRefund_count();
        if (refund_count != null) {
            stmt.bindDouble(18, refund_count);
        }
 
        Double invoice_total = entity.getInvoice_total();
        if (invoice_total != null) {
            stmt.bindDouble(19, invoice_total);
        }
 
        Double invoice_count = entity.getInvoice_count();
        if (invoice_count != null) {
            stmt.bindDouble(20, invoice_count);
        }
 
        // company_id is bound as a double to match its REAL column, unlike customer_id and
        // business_id, which use bindLong.
        Double company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindDouble(21, company_id);
        }
 
        Integer module = entity.getModule();
        if (module != null) {
            stmt.bindLong(22, module);
        }
 
        String productsStr = entity.getProductsStr();
        if (productsStr != null) {
            stmt.bindString(23, productsStr);
        }
 
        String customFields = entity.getCustomFields();
        if (customFields != null) {
            stmt.bindString(24, customFields);
        }
 
        String formRule = entity.getFormRule();
        if (formRule != null) {
            stmt.bindString(25, formRule);
        }
 
        Long recovery_time = entity.getRecovery_time();
        if (recovery_time != null) {
            stmt.bindLong(26, recovery_time);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(27, amount);
        }
 
        Integer discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindLong(28, discount);
        }
 
        // Last parameter: balance_due is ordinal 28, so it binds at index 29, which is also the
        // statement's parameter count.
        Double balance_due = entity.getBalance_due();
        if (balance_due != null) {
            stmt.bindDouble(29, balance_due);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBOrder entity) {
        // A null entity gives a null key rather than throwing; a non-null entity that has not been
        // inserted also returns null, because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, so it is read at offset plus 0,
        // which matches the Id ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBOrder readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first, so SQL NULL becomes a Java null instead of 0
        // or 0.0 from the primitive getters. offset lets the same mapping read a row whose DBOrder
        // columns start later, for example at offset 5, where customer_id is read from column 6.
        DBOrder entity = new DBOrder(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // customer_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // business_name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // business_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // owner_uid
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // start_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // order_no
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // end_time
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // approve_id
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // approve_status
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // create_uid
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // insert_time
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // update_time
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // update_uid
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // receive_total
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // receive_count
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // refund_total
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // refund_count
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // invoice_total
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // invoice_count
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // company_id
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // module
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // productsStr
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // customFields
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // formRule
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // recovery_time
            cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26), // amount
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // discount
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28) // balance_due
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBOrder entity, int offset) {
        // Overwrites every field of the existing entity in place, including setting fields to null
        // when their columns are NULL, so no earlier value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomer_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBusiness_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBusiness_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setOwner_uid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStart_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setOrder_no(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEnd_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setApprove_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setApprove_status(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCreate_uid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setInsert_time(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUpdate_time(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setUpdate_uid(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setReceive_total(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setReceive_count(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setRefund_total(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setRefund_count(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setInvoice_total(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setInvoice_count(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setCompany_id(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setModule(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setProductsStr(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCustomFields(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFormRule(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRecovery_time(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setAmount(cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26));
        entity.setDiscount(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setBalance_due(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBOrder entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; the id is written back so later
        // updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that DBOrder entities may be updated and refreshed in
        // place through the setters used above.
        return true;
    }
    
}
