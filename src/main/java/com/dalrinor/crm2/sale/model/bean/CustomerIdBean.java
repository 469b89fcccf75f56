/*
 * Wraps a single customer id as a boxed Long, so it can be null.
 */
package com.dalrinor.crm2.sale.model.bean;

public class CustomerIdBean {

    private Long customer_id;

    public Long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }
}
