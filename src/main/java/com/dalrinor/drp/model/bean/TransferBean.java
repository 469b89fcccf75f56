/*
 * Holds one full stock-transfer form: storages, receiver, insert data, status, comment, custom
 * field values with their form rule, and the product list. It has getters and setters only. The
 * transfer id has no field of its own. It is the same id field, reached by a second pair of
 * accessors. Unlike the nested row type in DRPTransferListResponse, this class is not
 * Serializable.
 */
package com.dalrinor.drp.model.bean;

import com.dalrinor.common.db.bean.DBFormField;

import java.util.HashMap;
import java.util.List;

public class TransferBean {

    /**
     * This one field backs both getId/setId and getTransfer_id/setTransfer_id.
     */
    private long id;
    private long form_id;
    private String order_no;
    private long to_uid;
    private StorageBriefBean to_storage;
    private long insert_uid;
    private long insert_time;
    private StorageBriefBean storage;
    private long receiving_time;
    private int order_status;
    private String comment;
    /**
     * The custom values and the form rule are kept side by side and are never checked against each
     * other here.
     */
    private HashMap<String, Object> custom_fields;
    private List<DBFormField> form_rule;
    /**
     * The list is kept by reference, as given.
     */
    private List<DRPProductBean> product_list;

    public String getComment() {
        return comment;
    }

    public HashMap<String, Object> getCustom_fields() {
        return custom_fields;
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

    public List<DRPProductBean> getProduct_list() {
        return product_list;
    }

    public long getReceiving_time() {
        return receiving_time;
    }

    public StorageBriefBean getStorage() {
        return storage;
    }

    public StorageBriefBean getTo_storage() {
        return to_storage;
    }

    public long getTo_uid() {
        return to_uid;
    }

    /**
     * Reads the same id field as getId, so the two getters always agree.
     */
    public long getTransfer_id() {
        return id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustom_fields(HashMap<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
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

    public void setProduct_list(List<DRPProductBean> product_list) {
        this.product_list = product_list;
    }

    public void setReceiving_time(long receiving_time) {
        this.receiving_time = receiving_time;
    }

    public void setStorage(StorageBriefBean storage) {
        this.storage = storage;
    }

    public void setTo_storage(StorageBriefBean to_storage) {
        this.to_storage = to_storage;
    }

    public void setTo_uid(long to_uid) {
        this.to_uid = to_uid;
    }

    /**
     * Writes the shared id field. Whichever of setId or setTransfer_id runs last decides the
     * value.
     */
    public void setTransfer_id(long id) {
        this.id = id;
    }
}
