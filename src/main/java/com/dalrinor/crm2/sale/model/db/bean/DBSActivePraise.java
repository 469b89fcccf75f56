/*
 * Praise record bean that subclasses DBActivePraise. It overrides the getters and setters for id,
 * customer_id, activity_id and create_uid so that they read and assign the inherited fields
 * directly.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSActivePraise extends DBActivePraise implements Serializable{

    @Override
    public Long getActivity_id() {
        return activity_id;
    }

    @Override
    public Long getCreate_uid() {
        return create_uid;
    }

    @Override
    public Long getCustomer_id() {
        return customer_id;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setActivity_id(Long activity_id) {
        this.activity_id = activity_id;
    }

    @Override
    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    @Override
    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public DBSActivePraise() {
    }

    /**
     * Sets only id; the other three fields stay as DBActivePraise initializes them.
     */
    public DBSActivePraise(Long id) {
        this.id = id;
    }

    /**
     * All four arguments are Long, so the compiler cannot catch a swap. The order is id,
     * customer_id, activity_id, create_uid.
     */
    public DBSActivePraise(Long id, Long customer_id, Long activity_id, Long create_uid) {
        this.id = id;
        this.customer_id = customer_id;
        this.activity_id = activity_id;
        this.create_uid = create_uid;
    }
}
