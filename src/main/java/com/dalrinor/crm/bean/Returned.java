/*
 * Holds one record that links an order, a customer and a product. It carries an amount, a
 * start/end period, several timestamps, owner and signer ids, an approval id and status, and a
 * list of strings in belong_uid. All state goes through plain getters and setters with no checks
 * and no derived values. Unlike ReceiveMoney and Refund, it has no toMap and no status helpers, so
 * toString is its only derived output.
 */
package com.dalrinor.crm.bean;

import java.util.List;

public class Returned {

    /** 要签产品id */
    private int id;
    /** 订单id */
    private int order_id;
    /** 客户id */
    private int customer_id;
    /** 合同金额 */
    private double amount;
    /** 签约时间 */
    private long completion_time;
    /** 分类id */
    private int order_type;
    /** 产品id */
    private int product_id;
    /** 起始时间 */
    private long start_time;
    /** 终止时间 */
    private long end_time;
    /**
     * These carry no descriptive comment. As primitives, they read 0 until their setters run.
     */
    private long insert_time;
    private long update_time;
    /**
     * The only collection field. It is null until setBelongUid runs.
     */
    private List<String> belong_uid;
    private int is_delete;
    private int create_uid;
    private int update_uid;
    /** 负责人id */
    private int owner_id;
    /** 订单名称 */
    private String order_title;
    /**
     * sign_date is stored separately from completion_time, and nothing here keeps the two in step.
     */
    private long sign_date;
    /** 关联审批表id */
    private int approve_id;
    /** 审批状态 */
    private int approve_status;
    /** 我方签约人 */
    private int our_signer_id;
    /** 对方签约人 */
    private int other_signer_id;
    /**
     * comment and order_title are the only plain String fields. Both are null until set.
     */
    private String comment;

    /**
     * Every accessor here is camel case, built from the field name without underscores, e.g.
     * completion_time through getCompletionTime.
     */
    public long getInsertTime() {
        return insert_time;
    }
    public void setInsertTime( long insert_time ) {
        this.insert_time = insert_time ;
    }
    public long getUpdateTime() {
        return update_time;
    }
    public void setUpdateTime( long update_time ) {
        this.update_time = update_time ;
    }
    public int getIsDelete() {
        return is_delete;
    }
    public void setIsDelete( int is_delete ) {
        this.is_delete = is_delete ;
    }
    public int getCreateUid() {
        return create_uid;
    }
    public void setCreateUid( int create_uid ) {
        this.create_uid = create_uid ;
    }
    public int getUpdateUid() {
        return update_uid;
    }
    public void setUpdateUid( int update_uid ) {
        this.update_uid = update_uid ;
    }
    public int getApproveId() {
        return approve_id;
    }
    public void setApproveId( int approve_id ) {
        this.approve_id = approve_id ;
    }
    public String getComment() {
        return comment;
    }
    public void setComment( String comment ) {
        this.comment = comment ;
    }
    public int getId() {
        return id;
    }
    public void setId( int id ) {
        this.id = id ;
    }
    public int getOrderId() {
        return order_id;
    }
    public void setOrderId( int order_id ) {
        this.order_id = order_id ;
    }
    public int getCustomerId() {
        return customer_id;
    }
    public void setCustomerId( int customer_id ) {
        this.customer_id = customer_id ;
    }
    public double getAmount() {
        return amount;
    }
    public void setAmount( double amount ) {
        this.amount = amount ;
    }
    public long getCompletionTime() {
        return completion_time;
    }
    public void setCompletionTime( long completion_time ) {
        this.completion_time = completion_time ;
    }
    public int getOrderType() {
        return order_type;
    }
    public void setOrderType( int order_type ) {
        this.order_type = order_type ;
    }
    public int getProductId() {
        return product_id;
    }
    public void setProductId( int product_id ) {
        this.product_id = product_id ;
    }
    public long getStartTime() {
        return start_time;
    }
    /**
     * Accepts any value. Neither this setter nor setEndTime checks that start_time comes before
     * end_time.
     */
    public void setStartTime( long start_time ) {
        this.start_time = start_time ;
    }
    public long getEndTime() {
        return end_time;
    }
    public void setEndTime( long end_time ) {
        this.end_time = end_time ;
    }
    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * object's state.
     */
    public List<String> getBelongUid() {
        return belong_uid;
    }
    /**
     * Keeps the caller's list by reference, null included. Later edits to that list show through
     * getBelongUid and toString.
     */
    public void setBelongUid( List<String> belong_uid ) {
        this.belong_uid = belong_uid ;
    }
    public int getOwnerId() {
        return owner_id;
    }
    public void setOwnerId( int owner_id ) {
        this.owner_id = owner_id ;
    }
    public String getOrderTitle() {
        return order_title;
    }
    public void setOrderTitle( String order_title ) {
        this.order_title = order_title ;
    }
    public long getSignDate() {
        return sign_date;
    }
    public void setSignDate( long sign_date ) {
        this.sign_date = sign_date ;
    }
    /**
     * Returns the raw value. Unlike ReceiveMoney and Refund, this class has no helper that reads
     * it as editable or revocable.
     */
    public int getApproveStatus() {
        return approve_status;
    }
    public void setApproveStatus( int approve_status ) {
        this.approve_status = approve_status ;
    }

    public int getOurSignerId() {
        return our_signer_id;
    }

    public void setOurSignerId(int our_signer_id) {
        this.our_signer_id = our_signer_id;
    }

    public int getOtherSignerId() {
        return other_signer_id;
    }

    public void setOtherSignerId(int other_signer_id) {
        this.other_signer_id = other_signer_id;
    }

    /**
     * Lists all 23 fields in declaration order. order_title and comment are wrapped in single
     * quotes, so a null prints as 'null'. belong_uid is printed with the list's own toString, e.g.
     * [3, 7].
     */
    @Override
    public String toString() {
        return "Returned{" +
                "id=" + id +
                ", order_id=" + order_id +
                ", customer_id=" + customer_id +
                ", amount=" + amount +
                ", completion_time=" + completion_time +
                ", order_type=" + order_type +
                ", product_id=" + product_id +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", belong_uid=" + belong_uid +
                ", is_delete=" + is_delete +
                ", create_uid=" + create_uid +
                ", update_uid=" + update_uid +
                ", owner_id=" + owner_id +
                ", order_title='" + order_title + '\'' +
                ", sign_date=" + sign_date +
                ", approve_id=" + approve_id +
                ", approve_status=" + approve_status +
                ", our_signer_id=" + our_signer_id +
                ", other_signer_id=" + other_signer_id +
                ", comment='" + comment + '\'' +
                '}';
    }
}
