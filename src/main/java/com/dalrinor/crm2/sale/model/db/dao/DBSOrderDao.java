/*
 * Maps DBSOrder objects to rows of the DBSORDER SQLite table through greenDAO's AbstractDao, which
 * calls the overridden hooks here. Writes go through bindValues, which copies the 27 getters into
 * a prepared statement; after an insert, updateKeyAfterInsert stores the new row id. Reads go
 * through readKey and the two readEntity overloads, which pull the same fields back from a Cursor.
 * Properties, createTable, bindValues and readEntity share one column order, and all four must
 * list the columns in the same sequence, or values land in the wrong fields. Every column is
 * nullable: a null field is stored as SQL NULL and read back as null.
 */
package com.dalrinor.crm2.sale.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.crm2.sale.model.db.bean.DBSOrder;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBSORDER".
*/
public class DBSOrderDao extends AbstractDao<DBSOrder, Long> {

    /**
     * Table name for this DAO; createTable and dropTable build their SQL from their own quoted
     * literal rather than this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "DBSORDER";

    /**
     * Properties of entity DBSOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds a zero-based ordinal, the Java type, the field name, a primary-key
         * flag and the column name. The ordinal equals the cursor column relative to offset in
         * readEntity and is one less than the parameter index in bindValues, e.g. Order_no has
         * ordinal 4 and is bound at index 5. Only Id sets the key flag.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Customer_id = new Property(1, Long.class, "customer_id", false, "CUSTOMER_ID");
        public final static Property Owner_uid = new Property(2, Long.class, "owner_uid", false, "OWNER_UID");
        public final static Property Start_time = new Property(3, Long.class, "start_time", false, "START_TIME");
        public final static Property Order_no = new Property(4, String.class, "order_no", false, "ORDER_NO");
        public final static Property End_time = new Property(5, Long.class, "end_time", false, "END_TIME");
        public final static Property Approve_id = new Property(6, Long.class, "approve_id", false, "APPROVE_ID");
        public final static Property Approve_status = new Property(7, Integer.class, "approve_status", false, "APPROVE_STATUS");
        public final static Property Create_uid = new Property(8, Long.class, "create_uid", false, "CREATE_UID");
        public final static Property Insert_time = new Property(9, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Update_time = new Property(10, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Update_uid = new Property(11, Long.class, "update_uid", false, "UPDATE_UID");
        public final static Property Receive_total = new Property(12, Double.class, "receive_total", false, "RECEIVE_TOTAL");
        public final static Property Receive_count = new Property(13, Double.class, "receive_count", false, "RECEIVE_COUNT");
        public final static Property Refund_total = new Property(14, Double.class, "refund_total", false, "REFUND_TOTAL");
        public final static Property Refund_count = new Property(15, Double.class, "refund_count", false, "REFUND_COUNT");
        public final static Property Invoice_total = new Property(16, Double.class, "invoice_total", false, "INVOICE_TOTAL");
        public final static Property Invoice_count = new Property(17, Double.class, "invoice_count", false, "INVOICE_COUNT");
        /**
         * Declared as Double and stored as REAL, so it is bound with bindDouble and read with
         * getDouble, unlike the other id columns, which are Long in INTEGER columns.
         */
        public final static Property Company_id = new Property(18, Double.class, "company_id", false, "COMPANY_ID");
        public final static Property Module = new Property(19, Integer.class, "module", false, "MODULE");
        /**
         * These three String properties go into TEXT columns exactly as the entity holds them;
         * this DAO does no parsing of their contents.
         */
        public final static Property ProductsStr = new Property(20, String.class, "productsStr", false, "PRODUCTS_STR");
        public final static Property CustomFields = new Property(21, String.class, "customFields", false, "CUSTOM_FIELDS");
        public final static Property FormRule = new Property(22, String.class, "formRule", false, "FORM_RULE");
        public final static Property Recovery_time = new Property(23, Long.class, "recovery_time", false, "RECOVERY_TIME");
        public final static Property Amount = new Property(24, Double.class, "amount", false, "AMOUNT");
        public final static Property Discount = new Property(25, Integer.class, "discount", false, "DISCOUNT");
        public final static Property Balance_due = new Property(26, Double.class, "balance_due", false, "BALANCE_DUE");
    }


    /**
     * Builds a DAO without a session; the next constructor also hands the DaoSession to
     * AbstractDao.
     */
    public DBSOrderDao(DaoConfig config) {
        super(config);
    }
    
    public DBSOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // inserting with a null id lets SQLite assign the next row id. No column is NOT NULL,
        // matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'DBSORDER' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'CUSTOMER_ID' INTEGER," + // 1: customer_id
                "'OWNER_UID' INTEGER," + // 2: owner_uid
                "'START_TIME' INTEGER," + // 3: start_time
                "'ORDER_NO' TEXT," + // 4: order_no
                "'END_TIME' INTEGER," + // 5: end_time
                "'APPROVE_ID' INTEGER," + // 6: approve_id
                "'APPROVE_STATUS' INTEGER," + // 7: approve_status
                "'CREATE_UID' INTEGER," + // 8: create_uid
                "'INSERT_TIME' INTEGER," + // 9: insert_time
                "'UPDATE_TIME' INTEGER," + // 10: update_time
                "'UPDATE_UID' INTEGER," + // 11: update_uid
                "'RECEIVE_TOTAL' REAL," + // 12: receive_total
                "'RECEIVE_COUNT' REAL," + // 13: receive_count
                "'REFUND_TOTAL' REAL," + // 14: refund_total
                "'REFUND_COUNT' REAL," + // 15: refund_count
                "'INVOICE_TOTAL' REAL," + // 16: invoice_total
                "'INVOICE_COUNT' REAL," + // 17: invoice_count
                "'COMPANY_ID' REAL," + // 18: company_id
                "'MODULE' INTEGER," + // 19: module
                "'PRODUCTS_STR' TEXT," + // 20: productsStr
                "'CUSTOM_FIELDS' TEXT," + // 21: customFields
                "'FORM_RULE' TEXT," + // 22: formRule
                "'RECOVERY_TIME' INTEGER," + // 23: recovery_time
                "'AMOUNT' REAL," + // 24: amount
                "'DISCOUNT' INTEGER," + // 25: discount
                "'BALANCE_DUE' REAL);"); // 26: balance_due
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error; with
        // true the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBSORDER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBSOrder entity) {
        // Parameters are bound only for non-null fields, so without this clear a null field would
        // keep a value bound by an earlier use of the same statement instead of becoming NULL,
        // since unbound parameters are NULL in SQLite.
        stmt.clearBindings();
 
        // Statement parameters are one-based, so each field is bound at its Property ordinal plus
        // one; a null id leaves parameter 1 as NULL, which lets SQLite pick the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(2, customer_id);
        }
 
        Long owner_uid = entity.getOwner_uid();
        if (owner_uid != null) {
            stmt.bindLong(3, owner_uid);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(4, start_time);
        }
 
        String order_no = entity.getOrder_no();
        if (order_no != null) {
            stmt.bindString(5, order_no);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(6, end_time);
        }
 
        Long approve_id = entity.getApprove_id();
        if (approve_id != null) {
            stmt.bindLong(7, approve_id);
        }
 
        // Integer fields such as approve_status, module and discount are widened to long for
        // bindLong and stored as INTEGER; readEntity reads them back with getInt.
        Integer approve_status = entity.getApprove_status();
        if (approve_status != null) {
            stmt.bindLong(8, approve_status);
        }
 
        Long create_uid = entity.getCreate_uid();
        if (create_uid != null) {
            stmt.bindLong(9, create_uid);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(10, insert_time);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(11, update_time);
        }
 
        Long update_uid = entity.getUpdate_uid();
        if (update_uid != null) {
            stmt.bindLong(12, update_uid);
        }
 
        Double receive_total = entity.getReceive_total();
        if (receive_total != null) {
            stmt.bindDouble(13, receive_total);
        }
 
        Double receive_count = entity.getReceive_count();
        if (receive_count != null) {
            stmt.bindDouble(14, receive_count);
        }
 
        Double refund_total = entity.getRefund_total();
        if (refund_total != null) {
            stmt.bindDouble(15, refund_total);
        }
 
        Double refund_count = entity.getRefund_count();
        if (refund_count != null) {
            stmt.bindDouble(16, refund_count);
        }
 
        Double invoice_total = entity.getInvoice_total();
        if (invoice_total != null) {
            stmt.bindDouble(17, invoice_total);
        }
 
        Double invoice_count = entity.getInvoice_count();
        if (invoice_count != null) {
            stmt.bindDouble(18, invoice_count);
        }
 
        Double company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindDouble(19, company_id);
        }
 
        Integer module = entity.getModule();
        if (module != null) {
            stmt.bindLong(20, module);
        }
 
        String productsStr = entity.getProductsStr();
        if (productsStr != null) {
            stmt.bindString(21, productsStr);
        }
 
        String customFields = entity.getCustomFields();
        if (customFields != null) {
            stmt.bindString(22, customFields);
        }
 
        String formRule = entity.getFormRule();
        if (formRule != null) {
            stmt.bindString(23, formRule);
        }
 
        Long recovery_time = entity.getRecovery_time();
        if (recovery_time != null) {
            stmt.bindLong(24, recovery_time);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(25, amount);
        }
 
        Integer discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindLong(26, discount);
        }
 
        // Parameter 27 matches the 27th column, BALANCE_DUE. Adding a column means adding a
        // Property, a DDL line, a bind here and a read in both readEntity overloads, all at the
        // same position.
        Double balance_due = entity.getBalance_due();
        if (balance_due != null) {
            stmt.bindDouble(27, balance_due);
        }
    }

    @Override
    public Long getKey(DBSOrder entity) {
        // A null entity yields null instead of throwing; a non-null entity returns whatever getId
        // holds, which is null until an id has been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0 of the current row; the offset lets the entity's
        // columns start later in a wider cursor, e.g. with offset 3 the key is read from column 3.
        // The isNull check keeps a NULL column as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBSOrder readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 27 consecutive columns starting at offset, in Property order,
        // passed straight to the DBSOrder constructor; with offset 0 balance_due comes from column
        // 26, with offset 5 from column 31. Each column is checked with isNull first so SQL NULL
        // becomes a null field.
        DBSOrder entity = new DBSOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // customer_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // owner_uid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // start_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // order_no
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // end_time
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // approve_id
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // approve_status
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // create_uid
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // insert_time
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // update_time
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // update_uid
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // receive_total
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // receive_count
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // refund_total
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // refund_count
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // invoice_total
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // invoice_count
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // company_id
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // module
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // productsStr
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // customFields
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // formRule
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // recovery_time
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // amount
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // discount
            cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26) // balance_due
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBSOrder entity, int offset) {
        // Same mapping as the constructor-based overload, but writes into an existing entity
        // through its setters, so every field is overwritten, including those that become null
        // when their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomer_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOwner_uid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStart_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setOrder_no(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnd_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setApprove_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setApprove_status(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCreate_uid(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setInsert_time(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUpdate_time(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setUpdate_uid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setReceive_total(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setReceive_count(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setRefund_total(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setRefund_count(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setInvoice_total(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setInvoice_count(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setCompany_id(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setModule(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setProductsStr(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCustomFields(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFormRule(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRecovery_time(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setAmount(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setDiscount(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setBalance_due(cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26));
     }
    
    @Override
    protected Long updateKeyAfterInsert(DBSOrder entity, long rowId) {
        // Receives the row id from the insert, whether SQLite assigned it or it was already bound;
        // storing it in the entity gives getKey a value for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be changed in place,
        // which is what lets an insert write the new row id back through updateKeyAfterInsert.
        return true;
    }
    
}
