/*
 * Carries one invoice row: its order, customer and approval links, amount, dates, type, number and
 * audit fields, each behind a getter and setter. toMap flattens every field into a fresh map keyed
 * by the snake_case field names. Two predicates turn the numeric approval status into edit and
 * revoke decisions, so the status codes listed on approve_status drive those choices.
 */
package com.dalrinor.crm.bean;

import java.util.HashMap;

public class Invoice {
    private int id;
    private int order_id; // 订单id
    private int customer_id; // 客户id
    private int approve_id; // 审批id
    /**
     * Named invoice_money here and in toMap's key, but exposed as getInvoiceAmount and
     * setInvoiceAmount, so a search by one name will not find the other.
     */
    private double invoice_money; // 发票金额
    private long invoice_time; // 发票日期
    private long insert_time; // 操作时间
    private long update_time;
    private int invoice_type; // 发票类型
    private String invoice_no; // 发票号码
    private String comment; // 明细备注
    /**
     * Read by isEdit and isAllowRevoke; no range is enforced, so a code outside 0 to 4 simply
     * makes both return false.
     */
    private int approve_status; // 审核状态 0-删除、1-审核驳回、2-已提交待审核/审核中、3-已撤回、4-审核通过
    private int is_delete; // 是否删除（1：已删除 0：未删除）
    private int create_uid; // 创建用户id
    private int update_uid; // 更新用户id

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

    public int getCustomerId() {
        return customer_id;
    }

    public void setCustomerId(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getApproveId() {
        return approve_id;
    }

    public void setApproveId(int approve_id) {
        this.approve_id = approve_id;
    }

    public double getInvoiceAmount() {
        return invoice_money;
    }

    public void setInvoiceAmount(double invoice_money) {
        this.invoice_money = invoice_money;
    }

    public long getInvoiceTime() {
        return invoice_time;
    }

    public void setInvoiceTime(long invoice_time) {
        this.invoice_time = invoice_time;
    }

    public long getInsertTime() {
        return insert_time;
    }

    public void setInsertTime(long insert_time) {
        this.insert_time = insert_time;
    }

    public long getUpdateTime() {
        return update_time;
    }

    public void setUpdateTime(long update_time) {
        this.update_time = update_time;
    }

    public int getInvoiceType() {
        return invoice_type;
    }

    public void setInvoiceType(int invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getInvoiceNo() {
        return invoice_no;
    }

    public void setInvoiceNo(String invoice_no) {
        this.invoice_no = invoice_no;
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

    public int getIsDelete() {
        return is_delete;
    }

    public void setIsDelete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getCreateUid() {
        return create_uid;
    }

    public void setCreateUid(int create_uid) {
        this.create_uid = create_uid;
    }

    public int getUpdateUid() {
        return update_uid;
    }

    public void setUpdateUid(int update_uid) {
        this.update_uid = update_uid;
    }

    public HashMap<String, Object> toMap(){
        // A new map is built on each call, so callers may change it without touching this invoice.
        // Primitives are boxed (invoice_money as Double, the times as Long), and null strings are
        // stored as null values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("customer_id",customer_id);
        map.put("order_id", order_id);
        map.put("approve_id", approve_id);
        map.put("invoice_money", invoice_money);
        map.put("invoice_time",invoice_time);
        map.put("insert_time", insert_time);
        map.put("update_time", update_time);
        map.put("invoice_type",invoice_type);
        map.put("invoice_no",invoice_no);
        map.put("approve_status",approve_status);
        map.put("is_delete",is_delete);
        map.put("create_uid",create_uid);
        map.put("update_uid",update_uid);
        map.put("comment", comment);
        return map;
    }

    /**
     * 是否可编辑
     */
    public boolean isEdit() {
        // Editable only after rejection (1) or withdrawal (3); for example, status 2, still under
        // review, returns false, as do 0 and 4.
        return approve_status == 1 || approve_status == 3;
    }

    /**
     * 是否允许撤销
     */
    public boolean isAllowRevoke() {
        // Only an invoice submitted and awaiting or under review (2) can be revoked; unlike
        // Order.isAllowRevoke, status 6 is not accepted here.
        return approve_status == 2;
    }

    @Override
    public String toString() {
        // String fields are quoted and numeric fields are not, with the fields in declaration
        // order.
        return "Invoice{" +
                "id=" + id +
                ", order_id=" + order_id +
                ", customer_id=" + customer_id +
                ", approve_id=" + approve_id +
                ", invoice_money=" + invoice_money +
                ", invoice_time=" + invoice_time +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", invoice_type=" + invoice_type +
                ", invoice_no='" + invoice_no + '\'' +
                ", comment='" + comment + '\'' +
                ", approve_status=" + approve_status +
                ", is_delete=" + is_delete +
                ", create_uid=" + create_uid +
                ", update_uid=" + update_uid +
                '}';
    }
}
