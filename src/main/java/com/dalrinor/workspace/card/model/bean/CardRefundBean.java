/*
 * Carries one refund record of an order: ids, refund state and amount, free-text reasons and
 * remarks, and several time stamps. Fields are filled either one by one through setters on a
 * default-constructed instance, or in bulk through the eight-argument constructor, which covers
 * only the money, text, time and approval fields.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class CardRefundBean implements Serializable {

    /**
     * refuse_reason : string
     * refund_money : 0
     * refund_status : 1
     * refund_reason : string
     * cancel_refund_time : 0
     * approve_status : 0
     * refund_remark : string
     * refund_time : 0
     * start_refund_time : 0
     * id : 0
     * order_id : 0
     * approve_id : 0
     */


    private long id; //退款记录id
    private long order_id; //订单id
    private int refund_status; //退款状态
    /**
     * Refusal reason text. It has no slot in the eight-argument constructor, so only
     * setRefuse_reason fills it.
     */
    private String refuse_reason;

    /**
     * Money is held as a float, so a value with cents such as 0.1 is stored only approximately.
     */
    private float refund_money; //退款金额
    private String refund_reason; //退款原因

    private String refund_remark; //退款备注

    /**
     * The three time stamps are plain longs with no unit fixed here. A value of 0, the default, is
     * what an unset time reads as.
     */
    private long start_refund_time; //申请退款时间
    private long refund_time; //退款时间
    private long cancel_refund_time; //取消退款时间
    private long approve_id; //申请记录id
    private int approve_status; //申请状态

    /**
     * Leaves every number at 0 and every String at null until setters run.
     */
    public CardRefundBean() {

    }

    public long getApprove_id() {
        return approve_id;
    }

    public int getApprove_status() {
        return approve_status;
    }

    public long getCancel_refund_time() {
        return cancel_refund_time;
    }

    public long getId() {
        return id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public float getRefund_money() {
        return refund_money;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getRefund_remark() {
        return refund_remark;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public long getRefund_time() {
        return refund_time;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public long getStart_refund_time() {
        return start_refund_time;
    }

    public void setApprove_id(long approve_id) {
        this.approve_id = approve_id;
    }

    public void setApprove_status(int approve_status) {
        this.approve_status = approve_status;
    }

    public void setCancel_refund_time(long cancel_refund_time) {
        this.cancel_refund_time = cancel_refund_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setRefund_money(float refund_money) {
        this.refund_money = refund_money;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public void setRefund_remark(String refund_remark) {
        this.refund_remark = refund_remark;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setRefund_time(long refund_time) {
        this.refund_time = refund_time;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setStart_refund_time(long start_refund_time) {
        this.start_refund_time = start_refund_time;
    }

    /**
     * Bulk constructor for the approval-side fields. id, order_id, refund_status and refuse_reason
     * are not among its parameters, so they keep their defaults of 0 and null. The start, refund
     * and cancel times sit next to approve_id as four longs in a row, so swapping any two of them
     * still compiles.
     */
    public CardRefundBean(float refund_money, String refund_reason, String refund_remark, long start_refund_time, long refund_time, long cancel_refund_time, long approve_id, int approve_status) {
        this.refund_money = refund_money;
        this.refund_reason = refund_reason;
        this.refund_remark = refund_remark;
        this.start_refund_time = start_refund_time;
        this.refund_time = refund_time;
        this.cancel_refund_time = cancel_refund_time;
        this.approve_id = approve_id;
        this.approve_status = approve_status;
    }
}
