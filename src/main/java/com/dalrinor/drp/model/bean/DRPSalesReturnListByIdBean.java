package com.dalrinor.drp.model.bean;

import java.io.Serializable;

/**
 * A sales return bill made from a sales bill.
 */
public class DRPSalesReturnListByIdBean implements Serializable {

    private long id;
    private String order_no;
    private double receivable_amount;
    private long insert_time;
    private long insert_uid;

    public long getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public double getReceivable_amount() {
        return receivable_amount;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public long getInsert_uid() {
        return insert_uid;
    }
}
