package com.dalrinor.crm.bean;

/**
 * One filter condition of a customer/order query: the field, its value and the comparison type.
 * The query writes the declared fields by name as request parameters.
 */
public class PubCMCondition {
    private String field_name;
    private String value;
    private int type;

    public PubCMCondition(String field_name, String value, int type) {
        this.field_name = field_name;
        this.value = value;
        this.type = type;
    }

    @Override
    public String toString() {
        return "PubCMCondition{" +
                "field_name='" + field_name + '\'' +
                ", value='" + value + '\'' +
                ", type=" + type +
                '}';
    }
}
