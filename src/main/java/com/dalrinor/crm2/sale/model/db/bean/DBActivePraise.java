/*
 * Carries a serializable record of four nullable Long fields, each with a plain getter and setter,
 * and holds no logic.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBActivePraise implements Serializable {

    protected Long id;
    protected Long customer_id;
    protected Long activity_id;
    protected Long create_uid;

    public DBActivePraise() {
    }

    public Long getActivity_id() {
        return activity_id;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    public Long getId() {
        return id;
    }

    public void setActivity_id(Long activity_id) {
        this.activity_id = activity_id;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DBActivePraise(Long id) {
        this.id = id;
    }

    /**
     * The parameter order is id, customer_id, activity_id, create_uid. All four are Long, so a
     * misordered call compiles and silently stores the values in the wrong fields.
     */
    public DBActivePraise(Long id, Long customer_id, Long activity_id, Long create_uid) {
        this.id = id;
        this.customer_id = customer_id;
        this.activity_id = activity_id;
        this.create_uid = create_uid;
    }
}
