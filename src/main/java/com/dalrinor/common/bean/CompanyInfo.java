package com.dalrinor.common.bean;

import java.io.Serializable;

/**
 * A company the user belongs to; status 3 is a valid membership.
 */
public class CompanyInfo implements Serializable {
    private String companyId;
    private String companyName;
    private Integer status;
    private String type_text;
    private Integer type_id;

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }
}
