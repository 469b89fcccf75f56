/*
 * Describes one purchase order in full: order number, amounts, times, status, the product lines,
 * custom form values with the form rules, and the supplier and storage it refers to. Most of the
 * class is plain accessors over these fields. The one method with logic, getStorageTitle, resolves
 * the storage title through a callback. It answers from the embedded Storage when present, and
 * otherwise asks InventoryManager to load the store by storage_id. Storage and supplier each exist
 * both as an id and as an optional nested object, and nothing here keeps the two in agreement.
 */
package com.dalrinor.drp.model.bean;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.db.bean.DBDRPStore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Serializing an order reaches every referenced object, so the product beans, form fields and
 * custom field values must all be serializable for writing to succeed.
 */
public class DRPPurchaseDetailBean implements Serializable {

    /**
     * Keys are strings and values are untyped, so readers must cast each value to the type they
     * expect; the getter returns this map itself, not a copy.
     */
    private HashMap<String, Object> custom_fields;
    private String order_no;
    private double discount;
    private long insert_uid;
    private List<DRPProductBean> product_list;
    private double payable_amount;
    private long insert_time;
    private long supplier_id;
    private int pay_way;
    private double not_return_amount;
    private double remain_return_amount;
    private long id;
    private String comment;
    private double payed_amount;
    private long purchase_time;
    private int order_status;
    private long form_id;
    private double receivable_amount;
    private long storage_id;
    /**
     * Form rules sit next to form_id and custom_fields; the bean only holds them side by side and
     * does no matching between rules and values.
     */
    private List<DBFormField> form_rule;
    /**
     * This SupplierBean is this class's own nested type, distinct from
     * DRPPurchaseReturnDetailBean.SupplierBean despite having the same fields, so an instance of
     * one cannot be assigned to the other.
     */
    private SupplierBean supplier;
    /**
     * May be null while storage_id is set; getStorageTitle covers that case by falling back to a
     * lookup.
     */
    private Storage storage;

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

    public double getPayable_amount() {
        return payable_amount;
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

    public double getNot_return_amount() {
        return not_return_amount;
    }

    public double getRemain_return_amount() {
        return remain_return_amount;
    }

    public long getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public double getPayed_amount() {
        return payed_amount;
    }

    public long getPurchase_time() {
        return purchase_time;
    }

    public int getOrder_status() {
        return order_status;
    }

    public long getForm_id() {
        return form_id;
    }

    public double getReceivable_amount() {
        return receivable_amount;
    }

    public long getStorage_id() {
        return storage_id;
    }

    public List<DBFormField> getForm_rule() {
        return form_rule;
    }

    public SupplierBean getSupplier() {
        return supplier;
    }

    public Storage getStorage() {
        return storage;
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

    public void setPayable_amount(double payable_amount) {
        this.payable_amount = payable_amount;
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

    public void setNot_return_amount(double not_return_amount) {
        this.not_return_amount = not_return_amount;
    }

    public void setRemain_return_amount(double remain_return_amount) {
        this.remain_return_amount = remain_return_amount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPayed_amount(double payed_amount) {
        this.payed_amount = payed_amount;
    }

    public void setPurchase_time(long purchase_time) {
        this.purchase_time = purchase_time;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setForm_id(long form_id) {
        this.form_id = form_id;
    }

    public void setReceivable_amount(double receivable_amount) {
        this.receivable_amount = receivable_amount;
    }

    public void setStorage_id(long storage_id) {
        this.storage_id = storage_id;
    }

    public void setForm_rule(List<DBFormField> form_rule) {
        this.form_rule = form_rule;
    }

    public void setSupplier(SupplierBean supplier) {
        this.supplier = supplier;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }

    // Without an embedded storage, the title is looked up by storage_id
    public void getStorageTitle(final Action1<String> action1){
        // The embedded object wins even when storage_id differs from its id. Its title is passed
        // on as is, possibly null, and the callback runs before this method returns.
        if(storage != null){
            action1.call(storage.getStorage_title());
        }else {
            // With no embedded storage, the id is used as stored (0 if never set), and whether the
            // callback runs before this method returns depends on loadStore.
            InventoryManager.getInstance().loadStore(storage_id, new Action1<DBDRPStore>() {
                @Override
                public void call(DBDRPStore dbpStore) {
                    // A missing store yields an empty title instead of null, so on this branch the
                    // callback gets null only if the loaded store's own title is null.
                    action1.call(dbpStore != null ? dbpStore.getStorage_title() : "");
                }
            });
        }
    }

    /**
     * A minimal storage reference holding only an id and a title, which is enough for
     * getStorageTitle to answer without a lookup.
     */
    public static class Storage implements Serializable{

        private long id;
        private String storage_title;

        public long getId() {
            return id;
        }

        public String getStorage_title() {
            return storage_title;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setStorage_title(String storage_title) {
            this.storage_title = storage_title;
        }
    }

    /**
     * The supplier id is an int here, while supplier_id on the outer bean is a long, so copying
     * the outer id into it needs an explicit cast.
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
