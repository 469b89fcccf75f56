/*
 * Holds one payment record through plain accessors: comment, insert time, payment way, amount, and
 * the type and id of the source it belongs to.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPPurchaseBillBean implements Serializable {

    private String comment;
    private long insert_time;
    private int pay_way;
    /**
     * The field and both accessors share the spelling recived_amount, so renaming any one of them
     * changes the property name that bean-style tools see.
     */
    private double recived_amount;
    /**
     * source_type and source_id are ints defaulting to 0, so an unset source reads as type 0 and
     * id 0.
     */
    private int source_id;
    private int source_type;

    public String getComment() {
        return comment;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public int getPay_way() {
        return pay_way;
    }

    public double getRecived_amount() {
        return recived_amount;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public void setRecived_amount(double recived_amount) {
        this.recived_amount = recived_amount;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }
}
