/*
 * Read-only view of one stored filter condition: type, field name, owning filter group id, value
 * and id. It has getters only, and no setter or constructor in this class assigns them.
 */
package com.dalrinor.crm2.sale.model.bean;

public class CommonFilterConditions {
    private int type;
    private String field_name;
    /**
     * Boxed Long fields, so the group id and the id may be null, while type defaults to 0.
     */
    private Long filter_group_id;
    private String value;
    private Long id;

    public String getField_name() {
        return field_name;
    }

    public Long getFilter_group_id() {
        return filter_group_id;
    }

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
