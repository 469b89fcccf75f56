/*
 * List-row form of an order that uses boxed fields, so any value missing from the source stays
 * null. Its status helpers work as in CardOrderBean: the refund text wins when it is non-empty,
 * otherwise the order text is returned, and the colour comes from both codes.
 */
package com.dalrinor.workspace.card.model.bean;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;

public class CardOrderListBean {
    private String avatar;
    private Long id;
    private Long insert_time;
    /**
     * Amounts are Float here but double in CardOrderBean, so the same order carries less precision
     * in this bean.
     */
    private Float order_amount;
    private String order_no;
    private Integer order_status;
    private Long owner_uid;
    private Long pay_time;
    private Float payable_amount;
    private Integer refund_status;
    private Long refund_time;
    private String wechat_name;

    private String orderStatusString;
    private String refundStatusString;

    /**
     * order_status is passed as an Integer and may be null, so how the formatter treats null
     * decides the result.
     */
    private String getOrderStatusString(){
        return CardStatusFormatter.getOrderStatusString(order_status);
    }
    private String getRefundStatusString(){
        return CardStatusFormatter.getRefundStatusString(refund_status);
    }
    /**
     * Computed fresh on every call, so it follows later calls to setOrder_status and
     * setRefund_status.
     */
    public String getStatusString(){
        String s = getRefundStatusString();
        if (!StringUtils.isEmpty(s)) {
            return s;
        } else {
            return getOrderStatusString();
        }
    }

    /**
     * Either status may be null when passed; no null check is made before the call.
     */
    public String getStatusColor(){
        String s = CardStatusFormatter.getStatusColor(order_status,refund_status);
        return s;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Float getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(Float order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * Returns the boxed value, and unboxing a null into int throws NullPointerException.
     */
    public Integer getOrder_status() {
        return order_status;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public Long getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(Long owner_uid) {
        this.owner_uid = owner_uid;
    }

    public Long getPay_time() {
        return pay_time;
    }

    public void setPay_time(Long pay_time) {
        this.pay_time = pay_time;
    }

    public Float getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(Float payable_amount) {
        this.payable_amount = payable_amount;
    }

    public Integer getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(Integer refund_status) {
        this.refund_status = refund_status;
    }

    /**
     * refund_time exists only in this list bean, not in CardOrderBean.
     */
    public Long getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(Long refund_time) {
        this.refund_time = refund_time;
    }

    /**
     * Null when no name was set.
     */
    public String getWechat_name() {
        return wechat_name;

    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }
}
