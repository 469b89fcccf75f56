package com.dalrinor.drp.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DBSupplier implements Serializable {

    private Long id;
    private String supplier_name;
    private Long insert_time;
    private Long update_time;
    private Integer total_order_count;
    private Double total_payable_amount;
    private Double total_payed_amount;
    private Double total_purchase_amount;
    private Double total_receivable_amount;
    private String contact_name;
    private String contact_mobile;
    private String customFields;

    public DBSupplier() {
    }

    public DBSupplier(Long id) {
        this.id = id;
    }

    public DBSupplier(Long id, String supplier_name, Long insert_time, Long update_time, Integer total_order_count, Double total_payable_amount, Double total_payed_amount, Double total_purchase_amount, Double total_receivable_amount, String contact_name, String contact_mobile, String customFields) {
        this.id = id;
        this.supplier_name = supplier_name;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.total_order_count = total_order_count;
        this.total_payable_amount = total_payable_amount;
        this.total_payed_amount = total_payed_amount;
        this.total_purchase_amount = total_purchase_amount;
        this.total_receivable_amount = total_receivable_amount;
        this.contact_name = contact_name;
        this.contact_mobile = contact_mobile;
        this.customFields = customFields;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Integer getTotal_order_count() {
        return total_order_count;
    }

    public void setTotal_order_count(Integer total_order_count) {
        this.total_order_count = total_order_count;
    }

    public Double getTotal_payable_amount() {
        return total_payable_amount;
    }

    public void setTotal_payable_amount(Double total_payable_amount) {
        this.total_payable_amount = total_payable_amount;
    }

    public Double getTotal_payed_amount() {
        return total_payed_amount;
    }

    public void setTotal_payed_amount(Double total_payed_amount) {
        this.total_payed_amount = total_payed_amount;
    }

    public Double getTotal_purchase_amount() {
        return total_purchase_amount;
    }

    public void setTotal_purchase_amount(Double total_purchase_amount) {
        this.total_purchase_amount = total_purchase_amount;
    }

    public Double getTotal_receivable_amount() {
        return total_receivable_amount;
    }

    public void setTotal_receivable_amount(Double total_receivable_amount) {
        this.total_receivable_amount = total_receivable_amount;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getCustomFields() {
        return customFields;
    }

    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }


    // 转为表单字段数据，自定义字段一并展开
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("supplier_name", supplier_name);
        map.put("contact_name", contact_name);
        map.put("contact_mobile", contact_mobile);
        Map<String, Object> custom_fields = JSONUtils.fromJson(customFields, new TypeToken<Map<String, Object>>(){}.getType());
        if (custom_fields != null) {
            map.putAll(custom_fields);
        }
        return map;
    }
}
