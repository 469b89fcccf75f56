/*
 * Links a customer_id to a cooperator_id, with its own row id, and prints all three.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class CooperatorBean implements Serializable {

    public long id;
    public long customer_id;
    public long cooperator_id;

    /**
     * An explicit no-argument constructor; all three ids start at 0.
     */
    public CooperatorBean() {
    }

    @Override
    public String toString() {
        return "CooperatorBean{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", cooperator_id=" + cooperator_id +
                '}';
    }
}
