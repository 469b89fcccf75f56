/*
 * Serializable record of one card order: ids, status codes, amounts, timestamps, logistics and
 * buyer fields, an optional refund_data bean and a product list, with plain accessors.
 * getStatusString and getStatusColor derive display values from order_status and refund_status
 * through CardStatusFormatter on every call. Nothing is cached, so setting either status changes
 * their next result. The status text prefers the refund text whenever the formatter returns a
 * non-empty one.
 */
package com.dalrinor.workspace.card.model.bean;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;

import java.io.Serializable;
import java.util.List;

public class CardOrderBean implements Serializable {

    /**
     * id and card_id are primitive longs and read 0 when not set.
     */
    private long id;
    private long card_id;
    private String order_no;
    /**
     * order_status and refund_status are primitives, so an order with neither set carries 0 for
     * both.
     */
    private int order_status;

    private int refund_status;
    private long insert_time;
    private long update_time;
    /**
     * All timestamps are primitive longs that read 0 when unset.
     */
    private long pay_time;
    private long finished_time;
    private long cancel_time;
    private long closed_time;
    private String closed_reason;
    private long receive_time;
    private long deliver_time;
    /**
     * The amounts are doubles while delivery_fee is a float, so arithmetic that mixes them is done
     * in double.
     */
    private double payable_amount;
    private double order_amount;
    private long owner_uid;
    private String logistics_data;
    private String address;
    private String consignee;
    private float delivery_fee;
    private String mobile;
    private String logistics_number;
    private String logistics_company;
    private String kuaidi_code;
    private String remark;
    private String remark_seller;
    private String wechat_name;
    private String avatar;
    private String remark_name;
    private long card_user_id;
    /**
     * refund_data and product_list are null until set, and their setters keep the references they
     * are given.
     */
    private CardRefundBean refund_data;
    /**
     * Boxed, unlike the other ids, so it can be null, and unboxing it to long would then throw
     * NullPointerException.
     */
    private Long wechat_relation_id;
    private List<CardOrderProduct> product_list;

    /**
     * Integer.valueOf boxes the primitive, so the formatter always gets a non-null value here,
     * unlike CardOrderListBean, which passes its Integer field as it stands.
     */
    private String getOrderStatusString(){
        return CardStatusFormatter.getOrderStatusString(Integer.valueOf(order_status));
    }
    private String getRefundStatusString(){
        return CardStatusFormatter.getRefundStatusString(Integer.valueOf(refund_status));
    }

    /**
     * The refund text wins when StringUtils.isEmpty reports it non-empty; otherwise the order text
     * is returned. Example: if the formatter gives an empty string for refund_status 0, the result
     * is the order status text.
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
     * Both codes go to the formatter together; which of them decides the colour is up to
     * CardStatusFormatter.
     */
    public String getStatusColor(){
        String s = CardStatusFormatter.getStatusColor(Integer.valueOf(order_status), Integer.valueOf(refund_status));
        return s;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(long cancel_time) {
        this.cancel_time = cancel_time;
    }

    public long getCard_id() {
        return card_id;
    }

    public void setCard_id(long card_id) {
        this.card_id = card_id;
    }

    public long getCard_user_id() {
        return card_user_id;
    }

    public void setCard_user_id(long card_user_id) {
        this.card_user_id = card_user_id;
    }

    public String getClosed_reason() {
        return closed_reason;
    }

    public void setClosed_reason(String closed_reason) {
        this.closed_reason = closed_reason;
    }

    public long getClosed_time() {
        return closed_time;
    }

    public void setClosed_time(long closed_time) {
        this.closed_time = closed_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public long getDeliver_time() {
        return deliver_time;
    }

    public void setDeliver_time(long deliver_time) {
        this.deliver_time = deliver_time;
    }

    public float getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(float delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public long getFinished_time() {
        return finished_time;
    }

    public void setFinished_time(long finished_time) {
        this.finished_time = finished_time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public String getKuaidi_code() {
        return kuaidi_code;
    }

    public void setKuaidi_code(String kuaidi_code) {
        this.kuaidi_code = kuaidi_code;
    }

    public String getLogistics_company() {
        return logistics_company;
    }

    public void setLogistics_company(String logistics_company) {
        this.logistics_company = logistics_company;
    }

    /**
     * Returned exactly as stored; this bean does not parse the logistics text.
     */
    public String getLogistics_data() {
        return logistics_data;
    }

    public void setLogistics_data(String logistics_data) {
        this.logistics_data = logistics_data;
    }

    public String getLogistics_number() {
        return logistics_number;
    }

    public void setLogistics_number(String logistics_number) {
        this.logistics_number = logistics_number;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public long getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(long owner_uid) {
        this.owner_uid = owner_uid;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public double getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(double payable_amount) {
        this.payable_amount = payable_amount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean's product list.
     */
    public List<CardOrderProduct> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<CardOrderProduct> product_list) {
        this.product_list = product_list;
    }

    public long getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(long receive_time) {
        this.receive_time = receive_time;
    }

    /**
     * Null when no refund data was set.
     */
    public CardRefundBean getRefund_data() {
        return refund_data;
    }

    public void setRefund_data(CardRefundBean refund_data) {
        this.refund_data = refund_data;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getRemark_seller() {
        return remark_seller;
    }

    public void setRemark_seller(String remark_seller) {
        this.remark_seller = remark_seller;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }

    public Long getWechat_relation_id() {
        return wechat_relation_id;
    }

    /**
     * Accepts null, which leaves the relation id unset.
     */
    public void setWechat_relation_id(Long wechat_relation_id) {
        this.wechat_relation_id = wechat_relation_id;
    }
}
