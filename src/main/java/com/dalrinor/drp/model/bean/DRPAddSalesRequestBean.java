/*
 * Serializable holder for the data of one new sales order. It holds product lines, storage and
 * form ids, the shipping time, a pay way code, a comment, custom fields, and several amounts.
 * Those amounts are the order amount, discount rate or value, discount amount, paid amount and
 * receivable amount. None of them is computed from the others here, so a caller that changes one
 * amount must set any related amount itself.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 创建销货单
 */
public class DRPAddSalesRequestBean implements Serializable {

    private String comment;
    private Map<String, Object> custom_fields;
    /**
     * Stored as given, independent of discount_amount; no setter updates the other.
     */
    private double discount;
    private double discount_amount;
    private long form_id;
    /**
     * Not summed from product_list; it holds whatever value was last set.
     */
    private double order_amount;
    private int pay_way;
    private double payed_amount;
    /**
     * Held by reference, so the caller's later changes to the list are visible here.
     */
    private List<DRPProductBean> product_list;
    private double receivable_amount;
    private long sales_order_id;
    /**
     * A long time value stored as given, 0 when unset.
     */
    private long shipping_time;
    private long storage_id;

    public String getComment() {
        return comment;
    }

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public long getForm_id() {
        return form_id;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public int getPay_way() {
        return pay_way;
    }

    public double getPayed_amount() {
        return payed_amount;
    }

    public List<DRPProductBean> getProduct_list() {
        return product_list;
    }

    public double getReceivable_amount() {
        return receivable_amount;
    }

    public long getSales_order_id() {
        return sales_order_id;
    }

    public long getShipping_time() {
        return shipping_time;
    }

    public long getStorage_id() {
        return storage_id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setForm_id(long form_id) {
        this.form_id = form_id;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public void setPayed_amount(double payed_amount) {
        this.payed_amount = payed_amount;
    }

    public void setProduct_list(List<DRPProductBean> product_list) {
        this.product_list = product_list;
    }

    public void setReceivable_amount(double receivable_amount) {
        this.receivable_amount = receivable_amount;
    }

    public void setSales_order_id(long sales_order_id) {
        this.sales_order_id = sales_order_id;
    }

    public void setShipping_time(long shipping_time) {
        this.shipping_time = shipping_time;
    }

    public void setStorage_id(long storage_id) {
        this.storage_id = storage_id;
    }

}
