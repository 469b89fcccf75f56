/*
 * A serializable praise record whose id, creating user, executive id, customer id and two
 * timestamps, inherited from DBExecutionPraise, are read and written without change. It is built
 * empty, with only an id, or from all six values.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSExecutionPraise extends DBExecutionPraise implements Serializable{

    public DBSExecutionPraise() {}


    public Long getCreate_uid() {
        return create_uid;
    }

    @Override
    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    @Override
    public Long getCustomer_id() {
        return customer_id;
    }

    @Override
    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public Long getExecutive_id() {
        return executive_id;
    }

    @Override
    public void setExecutive_id(Long executive_id) {
        this.executive_id = executive_id;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getInsert_time() {
        return insert_time;
    }

    @Override
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    @Override
    public Long getUpdate_time() {
        return update_time;
    }

    @Override
    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public DBSExecutionPraise(Long id) {
        this.id = id;
    }
    /**
     * All six parameters are Long, so the compiler cannot catch a misordered call. Passing
     * customer_id before executive_id would store each in the other's field.
     */
    public DBSExecutionPraise(Long id, Long create_uid, Long executive_id, Long customer_id, Long insert_time, Long update_time) {
        this.id = id;
        this.create_uid = create_uid;
        this.executive_id = executive_id;
        this.customer_id = customer_id;
        this.insert_time = insert_time;
        this.update_time = update_time;
    }

}
