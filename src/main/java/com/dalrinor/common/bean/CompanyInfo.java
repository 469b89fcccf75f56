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
}
