/*
 * Holds one sales-return form as plain mutable fields that are read and written only through
 * paired getters and setters. No accessor checks, converts or derives anything. The class and its
 * nested customer holder both implement Serializable, so the whole form, including the nested
 * customer, can go through Java serialization together. The list and map fields keep whatever
 * references the setters are given.
 */
package com.dalrinor.drp.model.bean;

import com.dalrinor.common.db.bean.DBFormField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DRPSalesReturnDetaileBean implements Serializable {

    /**
     * Ids and times here are primitive longs, so a form that was never filled reads as 0 rather
     * than null.
     */
    private long id;
    private long form_id;
    private long sales_order_id;
    private String order_no;
    private String sales_order_no;
    private long insert_uid;
    private long insert_time;
    private long storage_id;
    /**
     * The customer is reduced to an id and a name, held in the nested type below.
     */
    private CustomerBean customer;
    private long return_time;
    /**
     * The pay way and order status are raw int codes. Nothing in this class limits or names their
     * values.
     */
    private int pay_way;
    private double discount;
    private String comment;
    /**
     * The totals are stored as given. Nothing here recomputes them from product_list, so they stay
     * unchanged when the list is replaced.
     */
    private int return_total_count;
    /**
     * The field keeps this spelling, and so do its getter and setter, so any code reading the
     * property must use the same name.
     */
    private double return_total_amonut;
    private int order_status;
    /**
     * The receivable and payed amounts are independent doubles. No relation between them, or to
     * the return total, is enforced here.
     */
    private double receivable_amount;
    private double payed_amount;
    /**
     * The declared type is HashMap, so the setter accepts only a HashMap and not just any Map.
     */
    private HashMap<String, Object> custom_fields;
    /**
     * The form rule list travels with custom_fields as the description of the form these values
     * belong to.
     */
    private List<DBFormField> form_rule;
    private List<DRPProductBean> product_list;

    public String getComment() {
        return comment;
    }

    public HashMap<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public double getDiscount() {
        return discount;
    }

    public long getForm_id() {
        return form_id;
    }

    public List<DBFormField> getForm_rule() {
        return form_rule;
    }

    public long getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public long getInsert_uid() {
        return insert_uid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getPay_way() {
        return pay_way;
    }

    public double getPayed_amount() {
        return payed_amount;
    }

    /**
     * Returns the held list itself, so a caller's changes to it show up in this bean.
     */
    public List<DRPProductBean> getProduct_list() {
        return product_list;
    }

    public double getReceivable_amount() {
        return receivable_amount;
    }

    public long getReturn_time() {
        return return_time;
    }

    public double getReturn_total_amonut() {
        return return_total_amonut;
    }

    public int getReturn_total_count() {
        return return_total_count;
    }

    public long getSales_order_id() {
        return sales_order_id;
    }

    public String getSales_order_no() {
        return sales_order_no;
    }

    public long getStorage_id() {
        return storage_id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustom_fields(HashMap<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setForm_id(long form_id) {
        this.form_id = form_id;
    }

    public void setForm_rule(List<DBFormField> form_rule) {
        this.form_rule = form_rule;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setInsert_uid(long insert_uid) {
        this.insert_uid = insert_uid;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public void setPayed_amount(double payed_amount) {
        this.payed_amount = payed_amount;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setProduct_list(List<DRPProductBean> product_list) {
        this.product_list = product_list;
    }

    public void setReceivable_amount(double receivable_amount) {
        this.receivable_amount = receivable_amount;
    }

    public void setReturn_time(long return_time) {
        this.return_time = return_time;
    }

    public void setReturn_total_amonut(double return_total_amonut) {
        this.return_total_amonut = return_total_amonut;
    }

    public void setReturn_total_count(int return_total_count) {
        this.return_total_count = return_total_count;
    }

    public void setSales_order_id(long sales_order_id) {
        this.sales_order_id = sales_order_id;
    }

    public void setSales_order_no(String sales_order_no) {
        this.sales_order_no = sales_order_no;
    }

    public void setStorage_id(long storage_id) {
        this.storage_id = storage_id;
    }

    /**
     * This type is static, so it can be created without an outer form. It is Serializable so that
     * serializing the outer form does not fail on it.
     */
    public static class CustomerBean implements Serializable {

        /**
         * Unlike the outer ids, this id is an int.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
