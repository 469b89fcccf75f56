/*
 * Holds one field name and value pair used as a distinct-check condition.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class DistinctConditionBean implements Serializable {
    public String field_name;
    public String value;

    @Override
    public String toString() {
        // The printed prefix is DistinctCondition, without the Bean suffix of the class name.
        return "DistinctCondition{" +
                "field_name='" + field_name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
