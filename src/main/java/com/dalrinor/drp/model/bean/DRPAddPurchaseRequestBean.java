/*
 * Serializable holder for the data of one new purchase order. It covers the product lines, the
 * storage and form ids, the purchase time, the discount, paid and receivable amounts, a pay way
 * code, a comment and free-form custom fields. Every setter only assigns, with no checks or
 * computed totals, so amounts are stored exactly as the caller sets them and numbers left unset
 * stay 0.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 采购单创建
 */
public class DRPAddPurchaseRequestBean implements Serializable {

    private String comment;
    /**
     * The map is kept by reference, so keys and values the caller changes after setting it show up
     * here too.
     */
    private Map<String, Object> custom_fields;
    private double discount;
    private long form_id;
    private int pay_way;
    private double payed_amount;
    /**
     * Each DRPProductBean is one product line. A null list stays null, because the setter does not
     * replace it with an empty one.
     */
    private List<DRPProductBean> product_list;
    /**
     * A long that stays 0 until set, since primitive fields cannot be null.
     */
    private long purchase_id;
    /**
     * A long whose unit and epoch are not fixed here; it is stored as given.
     */
    private long purchase_time;
    private double receivable_amount;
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

    public long getForm_id() {
        return form_id;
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

    public long getPurchase_id() {
        return purchase_id;
    }

    public long getPurchase_time() {
        return purchase_time;
    }

    public double getReceivable_amount() {
        return receivable_amount;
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

    public void setForm_id(long form_id) {
        this.form_id = form_id;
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

    public void setPurchase_id(long purchase_id) {
        this.purchase_id = purchase_id;
    }

    public void setPurchase_time(long purchase_time) {
        this.purchase_time = purchase_time;
    }

    public void setReceivable_amount(double receivable_amount) {
        this.receivable_amount = receivable_amount;
    }

    public void setStorage_id(long storage_id) {
        this.storage_id = storage_id;
    }
}
