/*
 * Holds one sale cooperation row linking a customer, its creator and a cooperator by id, as a
 * plain bean with getters and setters.
 */
package com.dalrinor.crm.db.bean;

import java.io.Serializable;

public class DBCRMSaleCooperation implements Serializable {
    private long id;
    private Long customer_id;
    private Long create_id;
    private Long cooperator_id;

    public DBCRMSaleCooperation() {
    }

    public DBCRMSaleCooperation(long id) {
        this.id = id;
    }

    /**
     * All three ids are boxed Longs and may be null, so callers must check before unboxing them.
     */
    public DBCRMSaleCooperation(long id, Long customer_id, Long create_id, Long cooperator_id) {
        this.id = id;
        this.customer_id = customer_id;
        this.create_id = create_id;
        this.cooperator_id = cooperator_id;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getCustomer_id() {
        return this.customer_id;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public Long getCreate_id() {
        return this.create_id;
    }

    public void setCreate_id(Long create_id) {
        this.create_id = create_id;
    }

    public Long getCooperator_id() {
        return this.cooperator_id;
    }

    public void setCooperator_id(Long cooperator_id) {
        this.cooperator_id = cooperator_id;
    }

}
