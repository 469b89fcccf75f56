package com.dalrinor.drp.model.bean;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.drp.model.db.bean.DBDRPContact;

import java.io.Serializable;

/**
 * A channel customer with its primary contact and sales totals.
 */
public class DRPCustomerDetailBean implements Serializable {

    private DBCustomer customer;
    private DBDRPContact contact;
    private double saled_amount;
    private double received_amount;
    private double not_received_amount;
    private int order_count;

    public DBCustomer getCustomer() {
        return customer;
    }

    public DBDRPContact getContact() {
        return contact;
    }

    public double getSaled_amount() {
        return saled_amount;
    }

    public double getReceived_amount() {
        return received_amount;
    }

    public double getNot_received_amount() {
        return not_received_amount;
    }

    public int getOrder_count() {
        return order_count;
    }
}
