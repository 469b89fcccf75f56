package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * One custom (non-system) form value: the field name and its value.
 */
public class CustomFields implements Serializable {
    private String key;
    private Object value;

    public CustomFields(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
