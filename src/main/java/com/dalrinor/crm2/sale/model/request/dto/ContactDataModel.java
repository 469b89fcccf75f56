package com.dalrinor.crm2.sale.model.request.dto;

import java.util.HashMap;

/**
 * 联系人model: a contact entered while creating a customer, sent with the customer.
 */
public class ContactDataModel {

    public String name;
    public String mobile;
    public String email;
    public String wechat_name;

    public HashMap<String, Object> custom_fields = new HashMap<>();

    /**
     * Flattens the contact into one map keyed by field name, custom fields last.
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", this.name);
        map.put("mobile", this.mobile);
        map.put("email", this.email);
        map.put("wechat_name", this.wechat_name);
        if (this.custom_fields != null) {
            map.putAll(this.custom_fields);
        }
        return map;
    }
}
