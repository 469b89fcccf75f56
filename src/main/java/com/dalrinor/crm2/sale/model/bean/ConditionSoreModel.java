/*
 * Pairs a field name with a direction string for sorting, set through the public fields or the
 * two-argument constructor.
 */
package com.dalrinor.crm2.sale.model.bean;

public class ConditionSoreModel {

    public String field_name;
    public String direction;

    public ConditionSoreModel() {
    }

    public ConditionSoreModel(String field_name, String direction) {
        this.field_name = field_name;
        this.direction = direction;
    }

}
