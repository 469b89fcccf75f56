package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * One field of the duplicate-check rule. type 1 is a customer field, 2 a contact field.
 */
public class DistinctFieldBean implements Serializable {
    private long field_id;
    private String field_name;
    private int type;
    private boolean is_using;

    public long getField_id() {
        return field_id;
    }

    public String getField_name() {
        return field_name;
    }

    public int getType() {
        return type;
    }

    public boolean getIs_using() {
        return is_using;
    }
}
