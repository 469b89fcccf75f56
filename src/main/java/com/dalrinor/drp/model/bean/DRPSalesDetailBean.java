/*
 * Describes one sales order in full: order number, amounts including the discount, receivable,
 * paid, unreceived and return balances, times, status, product lines, custom form values with form
 * rules, and the customer and storage it refers to. Apart from accessors, it has getStorageTitle,
 * which resolves the storage title through a callback. That method uses the embedded Storage when
 * present, and otherwise a store loaded from InventoryManager by storage_id. The layout and this
 * method match DRPPurchaseDetailBean, but the nested Storage and CustomerBean are types of this
 * class only.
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
 * Serializing an order also writes its product list, form rules, custom field values, customer and
 * storage, so all of them must be serializable for the write to succeed.
 */
public class DRPSalesDetailBean implements Serializable {

    /**
     * Keys are strings and values are untyped, so readers must cast each value; the getter returns
     * this map itself, so edits through it change the bean.
     */
    private HashMap<String, Object> custom_fields;
    private String order_no;
    private double discount;
    private long insert_uid;
    private List<DRPProductBean> product_list;
    /**
     * Set from outside, not computed; for example, receivable 100.0 and paid 30.0 still leave it
     * at 0.0 until it is set to 70.0.
     */
    private double not_received_amount;
    private long insert_time;
    private int pay_way;
    private String comment;
    private double payed_amount;
    /**
     * discount and discount_amount are stored independently, and no method derives one from the
     * other or from receivable_amount.
     */
    private double discount_amount;
    private int order_status;
    private long form_id;
    /**
     * Shipping, insert and other times are longs whose unit is set by whoever fills the bean; they
     * are never converted here.
     */
    private long shipping_time;
    private List<DBFormField> form_rule;
    private double receivable_amount;
    private double not_return_amount;
    private long id;
    private double remain_return_amount;
    /**
     * A nested customer reference, null until set, that carries only an int id and a name.
     */
    private CustomerBean customer;
    private long storage_id;
    /**
     * An optional embedded storage that getStorageTitle prefers over storage_id.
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

    public double getNot_received_amount() {
        return not_received_amount;
    }

    public long getInsert_time() {
        return insert_time;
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

    public double getDiscount_amount() {
        return discount_amount;
    }

    public int getOrder_status() {
        return order_status;
    }

    public long getForm_id() {
        return form_id;
    }

    public long getShipping_time() {
        return shipping_time;
    }

    public List<DBFormField> getForm_rule() {
        return form_rule;
    }

    public double getReceivable_amount() {
        return receivable_amount;
    }

    public double getNot_return_amount() {
        return not_return_amount;
    }

    public long getId() {
        return id;
    }

    public double getRemain_return_amount() {
        return remain_return_amount;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public long getStorage_id() {
        return storage_id;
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

    public void setNot_received_amount(double not_received_amount) {
        this.not_received_amount = not_received_amount;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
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

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setForm_id(long form_id) {
        this.form_id = form_id;
    }

    public void setShipping_time(long shipping_time) {
        this.shipping_time = shipping_time;
    }

    public void setForm_rule(List<DBFormField> form_rule) {
        this.form_rule = form_rule;
    }

    public void setReceivable_amount(double receivable_amount) {
        this.receivable_amount = receivable_amount;
    }

    public void setNot_return_amount(double not_return_amount) {
        this.not_return_amount = not_return_amount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRemain_return_amount(double remain_return_amount) {
        this.remain_return_amount = remain_return_amount;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public void setStorage_id(long storage_id) {
        this.storage_id = storage_id;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }

    /**
     * Distinct from DRPPurchaseDetailBean.Storage although the fields match, so instances cannot
     * be shared between the two beans.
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
     * The customer id is an int here, while the other ids in this bean are longs.
     */
    public static class CustomerBean  implements Serializable{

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

    // Without an embedded storage, the title is looked up by storage_id
    public void getStorageTitle(final Action1<String> action1){
        // The embedded object wins even when storage_id differs from its id. Its title is passed
        // on as is, possibly null, and the callback runs before this method returns.
        if(storage != null){
            action1.call(storage.getStorage_title());
        }else {
            // The id is used as stored (0 if never set), and whether the callback runs before this
            // method returns depends on loadStore.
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
}
