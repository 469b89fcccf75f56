package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

/**
 * Service-side customer group; same columns as DBCustomerGroup, own table.
 */
public class DBSCustomerGroup extends DBCustomerGroup implements Serializable {

    public DBSCustomerGroup() {
    }
}
