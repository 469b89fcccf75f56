/*
 * Holds one cooperation record as a serializable bean: a primitive id plus three nullable Long
 * values named customer_id, create_id and cooperator_id. They are filled by a constructor or the
 * setters and read back by the getters, with no checks. toString prints all four values, showing
 * null for any Long that is unset.
 */
package com.dalrinor.crm.db.bean;

import java.io.Serializable;

public class DBCRMCooperation implements Serializable {
      /**
       * id reads 0 until set, while the three Long fields start as null.
       */
      private long    id;
      private Long    customer_id, create_id, cooperator_id;


    public DBCRMCooperation() { }

    public DBCRMCooperation(long id) { this.id = id; }

    public DBCRMCooperation(long id, Long customer_id, Long create_id, Long cooperator_id) {
        this.id = id;
        this.customer_id = customer_id;
        this.create_id = create_id;
        this.cooperator_id = cooperator_id;
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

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
        return "DBCRMCooperation{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", create_id=" + create_id +
                ", cooperator_id=" + cooperator_id +
                '}';
    }
}
