package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * A form field offered as a customer filter. filterId is the saved filter's id (null when the
 * field is not selected yet); select tells whether it is among the chosen filters.
 */
public class SiftField implements Serializable {
    private Long filterId;
    private String fieldTitle;
    private String fieldName;
    private boolean select;

    public SiftField(Long filterId, String fieldTitle, String fieldName, boolean select) {
        this.filterId = filterId;
        this.fieldTitle = fieldTitle;
        this.fieldName = fieldName;
        this.select = select;
    }

    public Long getFilterId() {
        return filterId;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean isSelect() {
        return select;
    }
}
