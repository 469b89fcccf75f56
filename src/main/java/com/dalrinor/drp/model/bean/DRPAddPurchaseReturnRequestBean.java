/*
 * Serializable holder for the data of one purchase return. It carries the product lines, the
 * return time, the form and return ids, the discount, paid and receivable amounts, a pay way code,
 * a comment and custom fields. Unlike the purchase holder, it has no storage id. Setters only
 * assign, so no field is checked or derived from another.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DRPAddPurchaseReturnRequestBean implements Serializable {

    private String comment;
    /**
     * The map is kept by reference, so changes the caller makes afterwards appear in this holder.
     */
    private Map<String, Object> custom_fields;
    private double discount;
    private long form_id;
    private int pay_way;
    private double payed_amount;
    /**
     * The list is shared with the caller and may stay null if never set.
     */
    private List<DRPProductBean> product_list;
    private long purchase_return_id;
    private double receivable_amount;
    /**
     * A long timestamp stored as given, 0 until set.
     */
    private long return_time;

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

    public long getPurchase_return_id() {
        return purchase_return_id;
    }

    public double getReceivable_amount() {
        return receivable_amount;
    }

    public long getReturn_time() {
        return return_time;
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

    public void setPurchase_return_id(long purchase_return_id) {
        this.purchase_return_id = purchase_return_id;
    }

    public void setReceivable_amount(double receivable_amount) {
        this.receivable_amount = receivable_amount;
    }

    public void setReturn_time(long return_time) {
        this.return_time = return_time;
    }

}
