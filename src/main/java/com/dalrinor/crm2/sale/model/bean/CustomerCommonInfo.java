package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * The common (shared) information of a customer: its id and name.
 */
public class CustomerCommonInfo implements Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
