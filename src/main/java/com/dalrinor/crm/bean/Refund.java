/*
 * Holds one refund record tied to an order and a customer as plain fields. toMap turns it into a
 * string-keyed map, and two checks read approve_status. Setters store values unchecked, so toMap
 * and the checks see whatever was set last. Accessor names come in two forms, underscored ones
 * such as getCustomer_id and camel-case ones such as getRefundAmount. Map keys always use the
 * underscored field names.
 */
package com.dalrinor.crm.bean;

import java.util.HashMap;

public class Refund {
    /**
     * Every field except comment is a primitive, so an unset record holds 0 everywhere and null
     * only in comment.
     */
    private int id;
    private int order_id;
    private int customer_id;
    private double refund_amount;
    private long refund_time;
    private long insert_time;
    private long update_time;
    private int is_delete;
    private String comment;
    private int approve_id;
    private int approve_status;
    private int create_uid;
    private int update_uid;
    private int refund_type;

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(int update_uid) {
        this.update_uid = update_uid;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getApprove_id() {
        return approve_id;
    }

    public void setApprove_id(int approve_id) {
        this.approve_id = approve_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return order_id;
    }

    public void setOrderId(int order_id) {
        this.order_id = order_id;
    }

    public double getRefundAmount() {
        return refund_amount;
    }

    public void setRefundAmount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public long getRefundTime() {
        return refund_time;
    }

    public void setRefundTime(long refund_time) {
        this.refund_time = refund_time;
    }

    public long getInsertTime() {
        return insert_time;
    }

    public void setInsertTime(long insert_time) {
        this.insert_time = insert_time;
    }

    public int getRefundType() {
        return refund_type;
    }

    public void setRefundType(int refund_type) {
        this.refund_type = refund_type;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getApproveStatus() {
        return approve_status;
    }

    public void setApproveStatus(int approve_status) {
        this.approve_status = approve_status;
    }

    public int getCreateUid() {
        return create_uid;
    }

    public void setCreateUid(int create_uid) {
        this.create_uid = create_uid;
    }

    /**
     * Returns a fresh HashMap on each call with all 14 fields under their underscored names. For
     * example, refund_amount goes in as a Double, refund_time as a Long and refund_type as an
     * Integer. comment may be stored as a null value. Key iteration order does not follow the put
     * order.
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> returnedMap = new HashMap<>();
        returnedMap.put("id", id);
        returnedMap.put("customer_id", customer_id);
        returnedMap.put("order_id", order_id);
        returnedMap.put("approve_id", approve_id);
        returnedMap.put("refund_time", refund_time);
        returnedMap.put("refund_amount", refund_amount);
        returnedMap.put("refund_type", refund_type);
        returnedMap.put("insert_time", insert_time);
        returnedMap.put("update_time", update_time);
        returnedMap.put("approve_status", approve_status);
        returnedMap.put("is_delete", is_delete);
        returnedMap.put("create_uid", create_uid);
        returnedMap.put("update_uid", update_uid);
        returnedMap.put("comment", comment);
        return returnedMap;
    }

    /**
     * Same rule as ReceiveMoney.isEdit: true only for approve_status 1 or 3. With the default 0 it
     * returns false.
     */
    public boolean isEdit() {
        return approve_status == 1 || approve_status == 3;
    }

    /**
     * True only for approve_status 2, so this method and isEdit are never true at the same time.
     */
    public boolean isAllowRevoke() {
        return approve_status == 2;
    }

    /**
     * Unlike the other numeric fields, is_delete is printed inside single quotes, e.g.
     * is_delete='0'. Anything reading this text should not expect the same format for every
     * number.
     */
    @Override
    public String toString() {
        return "Refund{" +
                "id=" + id +
                ", order_id=" + order_id +
                ", customer_id=" + customer_id +
                ", refund_amount=" + refund_amount +
                ", refund_time=" + refund_time +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", is_delete='" + is_delete + '\'' +
                ", comment='" + comment + '\'' +
                ", approve_id=" + approve_id +
                ", approve_status=" + approve_status +
                ", create_uid=" + create_uid +
                ", update_uid=" + update_uid +
                ", refund_type=" + refund_type +
                '}';
    }
}
