/*
 * Summarizes one purchase return through plain getters and setters: its id, order number, comment,
 * creator, creation time, the amount returned and the amount paid. Every numeric field reads as
 * zero and each string as null until set.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPPurchaseReturnBean implements Serializable {

    private String comment;
    private long id;
    private long insert_time;
    private long insert_uid;
    private String order_no;
    /**
     * payed_amount and return_amount are stored separately and no method relates them, so any
     * balance between the two must be computed by the caller.
     */
    private double payed_amount;
    private double return_amount;

    public String getComment() {
        return comment;
    }

    public long getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public long getInsert_uid() {
        return insert_uid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public double getPayed_amount() {
        return payed_amount;
    }

    public double getReturn_amount() {
        return return_amount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setInsert_uid(long insert_uid) {
        this.insert_uid = insert_uid;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPayed_amount(double payed_amount) {
        this.payed_amount = payed_amount;
    }

    public void setReturn_amount(double return_amount) {
        this.return_amount = return_amount;
    }
}
