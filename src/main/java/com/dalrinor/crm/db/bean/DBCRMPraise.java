/*
 * Stores one praise record that links a customer and a sales record, attached to the persistence
 * layer through de.greenrobot.dao. Once a DaoSession is given through __setDaoSession, the two
 * to-one getters load their targets lazily by key and cache them. Each cache stays valid only
 * while its stored key matches the current id field. delete, update and refresh pass this object
 * to its own DAO, so they work only on an attached instance. isAdd compares the creator with the
 * logged-in user.
 */
package com.dalrinor.crm.db.bean;

import com.dalrinor.crm.db.dao.DBCRMCustomerDao;
import com.dalrinor.crm.db.dao.DBCRMPraiseDao;
import com.dalrinor.crm.db.dao.DBCRMSalesRecordDao;
import com.dalrinor.crm.db.dao.DaoSession;
import com.dalrinor.crm.utils.CrmUtils;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

public class DBCRMPraise implements Serializable {

    /**
     * customer_id and activity_id are primitive longs, so they can never be null. Their setters
     * for the related objects therefore refuse null.
     */
    private long id;
    private Integer create_id;
    private Long insert_time;
    private Integer is_delete;
    private long customer_id;
    private long activity_id;

    private DBCRMCustomer dBCRMCustomer;
    /**
     * Holds the customer_id the cached dBCRMCustomer was loaded for. A null here means nothing has
     * been resolved yet.
     */
    private Long dBCRMCustomer__resolvedKey;

    private DBCRMSalesRecord dBCRMSalesRecord;
    /**
     * Holds the activity_id the cached dBCRMSalesRecord was loaded for, with the same null meaning
     * as above.
     */
    private Long dBCRMSalesRecord__resolvedKey;

    /**
     * Used for active entity operations.
     */
    private transient DaoSession daoSession;
    /**
     * Both session fields are transient, so a deserialized instance comes back detached. Until
     * __setDaoSession runs again, every DAO-backed method throws DaoException.
     */
    private transient DBCRMPraiseDao myDao;

    public DBCRMPraise() {
    }

    public DBCRMPraise(long id) {
        this.id = id;
    }

    public DBCRMPraise(long id, Integer create_id, Long insert_time, Integer is_delete, long customer_id, long activity_id) {
        this.id = id;
        this.create_id = create_id;
        this.insert_time = insert_time;
        this.is_delete = is_delete;
        this.customer_id = customer_id;
        this.activity_id = activity_id;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing both fields together.
        myDao = daoSession != null ? daoSession.getDBCRMPraiseDao() : null;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getCreate_id() {
        return this.create_id;
    }

    public void setCreate_id(Integer create_id) {
        this.create_id = create_id;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Integer getIs_delete() {
        return this.is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public long getCustomer_id() {
        return this.customer_id;
    }

    /**
     * Changing the key does not clear the cached customer. The next getDBCRMCustomer call sees
     * that the key and the resolved key differ and reloads.
     */
    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public long getActivity_id() {
        return this.activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public DBCRMCustomer getDBCRMCustomer() {
        // If customer 5 was resolved and customer_id is now 7, the keys differ and customer 7 is
        // loaded. Calling again with key 7 returns the cache with no query.
        long __key = this.customer_id;
        if (dBCRMCustomer__resolvedKey == null || !dBCRMCustomer__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMCustomerDao targetDao = daoSession.getDBCRMCustomerDao();
            // load may come back null when no row has this key. That null is then cached as
            // resolved for the key.
            DBCRMCustomer dBCRMCustomerNew = targetDao.load(__key);
            // The object and its key are written together under the lock, so a concurrent setter
            // cannot leave a customer paired with another key.
            synchronized (this) {
                dBCRMCustomer = dBCRMCustomerNew;
                dBCRMCustomer__resolvedKey = __key;
            }
        }
        return dBCRMCustomer;
    }

    public void setDBCRMCustomer(DBCRMCustomer dBCRMCustomer) {
        if (dBCRMCustomer == null) {
            throw new DaoException("To-one property 'customer_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.dBCRMCustomer = dBCRMCustomer;
            // Copies the new customer's id into the foreign key and marks it resolved, so the next
            // getter call returns this object without a database load.
            customer_id = dBCRMCustomer.getId();
            dBCRMCustomer__resolvedKey = customer_id;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public DBCRMSalesRecord getDBCRMSalesRecord() {
        // Same lazy-load-and-cache flow as getDBCRMCustomer, keyed on activity_id.
        long __key = this.activity_id;
        if (dBCRMSalesRecord__resolvedKey == null
                || !dBCRMSalesRecord__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBCRMSalesRecordDao targetDao = daoSession.getDBCRMSalesRecordDao();
            DBCRMSalesRecord dBCRMSalesRecordNew = targetDao.load(__key);
            synchronized (this) {
                dBCRMSalesRecord = dBCRMSalesRecordNew;
                dBCRMSalesRecord__resolvedKey = __key;
            }
        }
        return dBCRMSalesRecord;
    }

    public void setDBCRMSalesRecord(DBCRMSalesRecord dBCRMSalesRecord) {
        if (dBCRMSalesRecord == null) {
            throw new DaoException("To-one property 'activity_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.dBCRMSalesRecord = dBCRMSalesRecord;
            activity_id = dBCRMSalesRecord.getId();
            dBCRMSalesRecord__resolvedKey = activity_id;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // These three methods only forward to the DAO once __setDaoSession has attached one.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public boolean isAdd() {
        // create_id must be non-null here, since calling intValue() on null throws
        // NullPointerException. The result is true only when the creator equals
        // CrmUtils.getLoginUserId().
        return this.create_id.intValue() == CrmUtils.getLoginUserId();
    }

    @Override
    public String toString() {
        return "DBCRMPraise{" +
                "id=" + id +
                ", create_id=" + create_id +
                ", customer_id=" + customer_id +
                ", insert_time=" + insert_time +
                ", is_delete=" + is_delete +
                ", activity_id=" + activity_id +
                '}';
    }
}
