package com.dalrinor.drp.model.bean;

import java.io.Serializable;

/**
 * One sort key of a list request: the field and its direction ("asc" or "desc").
 */
public class DRPSortBean implements Serializable {

    private String field_name;
    private String direction;

    public String getField_name() {
        return field_name;
    }

    public String getDirection() {
        return direction;
    }

    public DRPSortBean(String field_name, String direction) {
        this.field_name = field_name;
        this.direction = direction;
    }
}
