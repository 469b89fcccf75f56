/*
 * Holds one service cooperation row: its id plus the customer, creator and cooperator ids, with
 * plain getters and setters and no DAO session or lazy relations.
 */
package com.dalrinor.crm.db.bean;

import java.io.Serializable;

public class DBCRMServiceCooperation implements Serializable {
    /**
     * A primitive id, so it is 0 after the no-arg constructor until set.
     */
    private long id;
    /**
     * The reference ids are boxed Longs and may be null; toString then prints them as "null".
     */
    private Long customer_id;
    private Long create_id;
    private Long cooperator_id;

    public DBCRMServiceCooperation() {
    }

    public DBCRMServiceCooperation(long id) {
        this.id = id;
    }

    public DBCRMServiceCooperation(long id, Long customer_id, Long create_id, Long cooperator_id) {
        this.id = id;
        this.customer_id = customer_id;
        this.create_id = create_id;
        this.cooperator_id = cooperator_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public Long getCreate_id() {
        return create_id;
    }

    public void setCreate_id(Long create_id) {
        this.create_id = create_id;
    }

    public Long getCooperator_id() {
        return cooperator_id;
    }

    public void setCooperator_id(Long cooperator_id) {
        this.cooperator_id = cooperator_id;
    }

    @Override
    public String toString() {
        return "DBCRMServiceCooperation{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", create_id=" + create_id +
                ", cooperator_id=" + cooperator_id +
                '}';
    }
}
