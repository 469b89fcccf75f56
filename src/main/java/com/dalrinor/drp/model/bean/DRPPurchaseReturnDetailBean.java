/*
 * Describes one purchase return in full: order number, return amount and time, payment data,
 * status, product lines, custom form values with their form rules, the supplier, and the purchase
 * order the return is made against, by both id and number. Its layout mirrors
 * DRPPurchaseDetailBean, but it has no storage fields and no lookup method, so every member is a
 * plain accessor. Values go in and come out unchanged. Amounts, ids and times default to zero, and
 * references default to null.
 */
package com.dalrinor.drp.model.bean;

import com.dalrinor.common.db.bean.DBFormField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Writing an instance with Java serialization also writes its product list, form rules, custom
 * field values and supplier, and each of these must be serializable for the write to succeed.
 */
public class DRPPurchaseReturnDetailBean implements Serializable {

    /**
     * Returned by reference, so edits made through the getter change this bean; the values are
     * untyped and readers must cast them.
     */
    private HashMap<String, Object> custom_fields;
    private String order_no;
    private double discount;
    private long insert_uid;
    private List<DRPProductBean> product_list;
    private long insert_time;
    private long supplier_id;
    private int pay_way;
    private String comment;
    private double payed_amount;
    private int order_status;
    private long form_id;
    /**
     * The rules are kept beside form_id and custom_fields without any cross-check between them.
     */
    private List<DBFormField> form_rule;
    private SupplierBean supplier;
    /**
     * Links the return to its purchase order twice, by id and by number; nothing here checks that
     * both point to the same order.
     */
    private long purchase_order_id;
    private String purchase_order_no;
    /**
     * The amount returned is held apart from payed_amount and discount, and no method combines
     * them.
     */
    private double return_amount;
    private long return_time;

    public HashMap<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public String getOrder_no() {
        return order_no;
    }

    public double getDiscount() {
        return discount;
    }

    public long getInsert_uid() {
        return insert_uid;
    }

    public List<DRPProductBean> getProduct_list() {
        return product_list;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public long getSupplier_id() {
        return supplier_id;
    }

    public int getPay_way() {
        return pay_way;
    }

    public String getComment() {
        return comment;
    }

    public double getPayed_amount() {
        return payed_amount;
    }

    public int getOrder_status() {
        return order_status;
    }

    public long getForm_id() {
        return form_id;
    }

    public List<DBFormField> getForm_rule() {
        return form_rule;
    }

    public SupplierBean getSupplier() {
        return supplier;
    }

    public long getPurchase_order_id() {
        return purchase_order_id;
    }

    public String getPurchase_order_no() {
        return purchase_order_no;
    }

    public double getReturn_amount() {
        return return_amount;
    }

    public long getReturn_time() {
        return return_time;
    }

    public void setCustom_fields(HashMap<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setInsert_uid(long insert_uid) {
        this.insert_uid = insert_uid;
    }

    public void setProduct_list(List<DRPProductBean> product_list) {
        this.product_list = product_list;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setSupplier_id(long supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPayed_amount(double payed_amount) {
        this.payed_amount = payed_amount;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setForm_id(long form_id) {
        this.form_id = form_id;
    }

    public void setForm_rule(List<DBFormField> form_rule) {
        this.form_rule = form_rule;
    }

    public void setSupplier(SupplierBean supplier) {
        this.supplier = supplier;
    }

    public void setPurchase_order_id(long purchase_order_id) {
        this.purchase_order_id = purchase_order_id;
    }

    public void setPurchase_order_no(String purchase_order_no) {
        this.purchase_order_no = purchase_order_no;
    }

    public void setReturn_amount(double return_amount) {
        this.return_amount = return_amount;
    }

    public void setReturn_time(long return_time) {
        this.return_time = return_time;
    }

    /**
     * Separate from DRPPurchaseDetailBean.SupplierBean even though both hold an int id and a
     * supplier_name, so values must be copied field by field between them.
     */
    public static class SupplierBean  implements Serializable{

        private int id;
        private String supplier_name;

        public int getId() {
            return id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }
    }
}
